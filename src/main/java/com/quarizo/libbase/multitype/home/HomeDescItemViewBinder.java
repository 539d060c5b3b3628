/*
 * Binds HomeDescItem data to a RecyclerView row under the MultiType ItemViewBinder contract.
 * onCreateViewHolder inflates item_home_desc_item, and onBindViewHolder then copies the item's
 * text, color and size onto that row. Each method first offers the call to a Robust patch and
 * returns early if the patch handles it.
 */
package com.quarizo.libbase.multitype.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libbase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

public class HomeDescItemViewBinder extends ItemViewBinder<HomeDescItem, HomeDescItemViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult __patchresult = PatchProxy.proxy(new Object[]{inflater,parent},this,changeQuickRedirect,false,9961,new Class[]{LayoutInflater.class,ViewGroup.class},ViewHolder.class);
        if(__patchresult.isSupported)
                {
                    return (ViewHolder)__patchresult.result;
                }
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's own params are resolved against it.
        View itemView = inflater.inflate(R.layout.item_home_desc_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeDescItem item) {
        if(PatchProxy.proxy(new Object[]{holder,item},this,changeQuickRedirect,false,9962,new Class[]{ViewHolder.class,HomeDescItem.class},Void.TYPE).isSupported)
                {
                    return;
                }
            // Styling happens only when the inflated root is a TextView; any other root is left as
            // inflated. setTextColor takes a color value, not a resource id, and setTextSize
            // treats the number as scaled pixels.
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(item.text);
                ((TextView) holder.itemView).setTextColor(item.textColor);
                ((TextView) holder.itemView).setTextSize(item.textSize);
            }
    }

    /**
     * Holds only the root view; the binder reaches it through itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View root) {
            super(root);
        }
    }
}
