/*
 * MultiType binder that turns DividerBean items into list rows. onCreateViewHolder inflates
 * item_divider_view_bean through data binding and keeps both the root view and its binding in a
 * ViewHolder. onBindViewHolder is empty, so what a row shows comes from the layout alone and not
 * from the bean's color, height or context.
 */
package com.quarizo.juvenile.common.beans;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemDividerViewBeanBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

public class DividerViewBeanViewBinder extends ItemViewBinder<DividerBean, DividerViewBeanViewBinder.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult proxyResult;
        // If PatchProxy handles the call, its holder is returned and nothing is inflated.
        proxyResult = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 8691, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }

        // attachToRoot is false because the RecyclerView adds the row to the parent itself. The
        // cast requires the layout to be a data-binding layout whose binding class is
        // ItemDividerViewBeanBinding.
        ItemDividerViewBeanBinding binding = (ItemDividerViewBeanBinding) DataBindingUtil.inflate(inflater, R.layout.item_divider_view_bean, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DividerBean item) {

    }

    public static class ViewHolder extends BaseViewHolder {

        /**
         * Held so the row's views can be reached through the binding without looking them up
         * again.
         */
        ItemDividerViewBeanBinding binding;

        ViewHolder(View itemView, ItemDividerViewBeanBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
