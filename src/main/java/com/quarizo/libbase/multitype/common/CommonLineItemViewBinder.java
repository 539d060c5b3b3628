/*
 * Renders a CommonLineItem as a bare view. onCreateViewHolder inflates the line layout.
 * onBindViewHolder paints the view with the item's color, rewrites the margins on the existing
 * layout params, sets the height when it is positive, and then requests layout. Each method defers
 * to PatchProxy first.
 */
package com.quarizo.libbase.multitype.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

public class CommonLineItemViewBinder extends ItemViewBinder<CommonLineItem, CommonLineItemViewBinder.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds no child views, because binding works on itemView itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 9879, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View root = inflater.inflate(R.layout.item_line_item, parent, false);
        return new CommonLineItemViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommonLineItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 9880, new Class[]{CommonLineItemViewBinder.ViewHolder.class, CommonLineItem.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.itemView.setBackgroundColor(item.lineColor);//设置线条颜色的

        // The cast relies on inflation with the parent and attachToRoot false, which gives
        // RecyclerView.LayoutParams, a subclass of MarginLayoutParams.
        ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        mMarginLayoutParams.leftMargin = item.getMarginLeft();
        mMarginLayoutParams.rightMargin = item.getMargenRight();
        // Zero or negative heights leave the params' current height. For example, lineHeight 2
        // sets 2 pixels, while 0 keeps whatever height the params already hold.
        if(item.getLineHeight()>0){
            mMarginLayoutParams.height = item.getLineHeight();
        }
        // The params were changed in place, so requestLayout is needed for the new margins and
        // height to take effect.
        holder.itemView.requestLayout();
    }
}
