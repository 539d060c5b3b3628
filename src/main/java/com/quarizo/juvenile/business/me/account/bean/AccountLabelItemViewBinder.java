/*
 * Binds AccountLabelItem rows in a MultiType list. onCreateViewHolder inflates
 * item_account_label_item through data binding and keeps the binding in the holder, and
 * onBindViewHolder copies the item's lable into the tvLabel view.
 */
package com.quarizo.juvenile.business.me.account.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemAccountLabelItemBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description: 具体日期标题
 */
public class AccountLabelItemViewBinder extends ItemViewBinder<AccountLabelItem, AccountLabelItemViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 7262, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (ViewHolder) patchProxyResult.result;
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself, while
            // passing parent still lets the layout's params resolve against it.
            ItemAccountLabelItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_account_label_item, parent, false);
            View root = binding.getRoot();
            return new ViewHolder(root, binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AccountLabelItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 7263, new Class[]{ViewHolder.class, AccountLabelItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text is set on every bind, so a recycled holder never keeps an earlier row's text,
        // and a null lable shows as empty.
        holder.binding.tvLabel.setText(item.lable);
    }

    public static class ViewHolder extends BaseViewHolder {
        /**
         * Kept so that bind can reach tvLabel directly, without a view lookup.
         */
        ItemAccountLabelItemBinding binding;

        ViewHolder(View root, ItemAccountLabelItemBinding binding) {
            super(root);
            this.binding = binding;
        }
    }
}
