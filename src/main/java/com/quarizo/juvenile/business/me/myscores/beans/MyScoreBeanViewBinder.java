/*
 * Supplies the multitype list with views for MyScoreBean items. onCreateViewHolder inflates
 * item_myscore_layout, and the ViewHolder finds tvMyScore once. onBindViewHolder then passes each
 * bean to ViewHolder.bind, which writes the score text. Every method lets a Robust patch run
 * instead of its body when one is installed.
 */
package com.quarizo.juvenile.business.me.myscores.beans;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

public class MyScoreBeanViewBinder extends ItemViewBinder<MyScoreBean, MyScoreBeanViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 7698, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the item view to parent itself; passing
        // parent still lets the layout's params apply.
        View root = inflater.inflate(R.layout.item_myscore_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyScoreBean user) {
        if (PatchProxy.proxy(new Object[]{holder, user}, this, changeQuickRedirect, false, 7699, new Class[]{ViewHolder.class, MyScoreBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.bind(user);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        IGCTextView tvMyScore;
        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind.
            tvMyScore= itemView.findViewById(R.id.tvMyScore);
        }

        void bind(MyScoreBean user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 7700, new Class[]{MyScoreBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Concatenating with an empty string yields a String, so a null score shows as the
            // text null.
            tvMyScore.setText("" +user.getmScore());
        }
    }
}
