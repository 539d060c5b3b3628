/*
 * Binds SpaceItemHeader items for the MultiType list. Each row is inflated from item_space_item
 * without being attached to the parent, then sized to the item's height and tinted with its colour
 * if one is set. Both callbacks can be taken over by a Robust hot patch, in which case the body is
 * skipped.
 */
package com.quarizo.libbase.baseui.multi;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

public class SpaceItemHeaderViewBinder extends ItemViewBinder<SpaceItemHeader, SpaceItemHeaderViewBinder.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ViewHolder extends BaseViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public SpaceItemHeaderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 9645, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (proxy.isSupported) {
            return (ViewHolder) proxy.result;
        }
        View view = inflater.inflate(R.layout.item_space_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SpaceItemHeaderViewBinder.ViewHolder holder, @NonNull SpaceItemHeader item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 9646, new Class[]{ViewHolder.class, SpaceItemHeader.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty colour must be a string Color.parseColor accepts, such as "#FF0000", or it
        // throws; an empty one keeps whatever background the recycled view already has.
        if(!TextUtils.isEmpty(item.getBackgroundColor())) {
            holder.itemView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        }

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = item.height;
        holder.itemView.setLayoutParams(layoutParams);
        // Reassigning the params and requesting layout makes the new height take effect when a row
        // is rebound.
        holder.itemView.requestLayout();
    }
}
