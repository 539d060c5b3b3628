/*
 * Supplies the MultiType row for a ListenBookItemBean: onCreateViewHolder inflates
 * item_listen_book_item through data binding and keeps the binding in the ViewHolder, and
 * onBindViewHolder then reaches the cover view through that binding.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemListenBookItemBinding;
import com.quarizo.libbase.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class ListenBookItemBeanViewBinder extends ItemViewBinder<ListenBookItemBean, ListenBookItemBeanViewBinder.ViewHolder> {
    static class ViewHolder extends BaseViewHolder {
        ItemListenBookItemBinding binding;

        ViewHolder(View rootView, ItemListenBookItemBinding binding) {
            super(rootView);
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent without attaching gives the root its layout params, while the
        // RecyclerView attaches the row later.
        ItemListenBookItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_listen_book_item
                , parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ListenBookItemBean item) {
        // The item has no fields, so the cover URL set here does not depend on it.
        holder.binding.sdvListenbookitemCover.setImageUrl("");
    }
}
