/*
 * Supplies the multitype list with views for ScoreConfigBean entries, each a title and a content
 * text. onCreateViewHolder inflates item_myscore_tip_block_layout, and the ViewHolder resolves
 * both text views once. onBindViewHolder hands each bean to ViewHolder.bind to fill them. Every
 * method lets a Robust patch replace its body when one is installed.
 */
package com.quarizo.juvenile.business.me.myscores.beans;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.utils.config.bean.ScoreConfigBean;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

public class ScoreTipsBeanViewBinder extends ItemViewBinder<ScoreConfigBean, ScoreTipsBeanViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 7701, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the view itself when it lays out the
        // row.
        View root = inflater.inflate(R.layout.item_myscore_tip_block_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ScoreConfigBean user) {
        if (PatchProxy.proxy(new Object[]{holder, user}, this, changeQuickRedirect, false, 7702, new Class[]{ViewHolder.class, ScoreConfigBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.bind(user);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        IGCTextView tvContent, tvTitle;
        ViewHolder(View itemView) {
            super(itemView);
            tvContent= itemView.findViewById(R.id.tvContent);
            // The title id comes from the com.quarizo.guide module's R class; if the inflated
            // layout holds no view with that id, findViewById returns null and bind throws
            // NullPointerException.
            tvTitle= itemView.findViewById(com.quarizo.guide.R.id.tvTitle);
        }

        void bind(ScoreConfigBean user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 7703, new Class[]{ScoreConfigBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both texts go through string concatenation, so a null content or title appears as
            // the text null.
            tvContent.setText("" +user.getContent());
            tvTitle.setText("" +user.getTitle());
        }
    }
}
