/*
 * Supplies the MultiType row for an EssenceTitleBean: onCreateViewHolder inflates
 * item_essence_title through data binding and wraps the root view together with its binding in a
 * ViewHolder, which onBindViewHolder later receives.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemEssenceTitleBinding;
import com.quarizo.libbase.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class EssenceTitleBeanViewBinder extends ItemViewBinder<EssenceTitleBean, EssenceTitleBeanViewBinder.ViewHolder> {
    /**
     * Keeps the generated binding next to the root view, so later binding code can reach the
     * layout's views without lookups.
     */
    static class ViewHolder extends BaseViewHolder {
        ItemEssenceTitleBinding binding;

        ViewHolder(View rootView, ItemEssenceTitleBinding binding) {
            super(rootView);
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        ItemEssenceTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_essence_title
                , parent, false);
        return new EssenceTitleBeanViewBinder.ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EssenceTitleBean item) {

    }
}
