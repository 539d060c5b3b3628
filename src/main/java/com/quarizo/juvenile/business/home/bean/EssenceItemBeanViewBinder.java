/*
 * Supplies the list row that shows one EssenceItemBean as a banner image. onCreateViewHolder
 * inflates item_essence_inner_item through data binding. onBindViewHolder loads the bean's
 * bannerUrl into bannerImage, stores the bean as the view's tag and installs a click listener.
 * That listener reads the tag back and opens the bean's mobile path through Router. Each
 * overridden method and the listener first let the static $ddIncementalChange hook take over the
 * call when it reports that a patch applies.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemEssenceInnerItemBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.adapter.BaseMultiTypeAdapter;
import com.quarizo.libbase.router.Router;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.ItemViewBinder;

public class EssenceItemBeanViewBinder extends ItemViewBinder<EssenceItemBean, EssenceItemBeanViewBinder.ViewHolder> {
    static DDIncementalChange $ddIncementalChange;

    BaseMultiTypeAdapter adapter;


    @Override
    @NonNull
    protected EssenceItemBeanViewBinder.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1208827621, new Object[]{inflater, parent})) {
            return (EssenceItemBeanViewBinder.ViewHolder) $ddIncementalChange.accessDispatch(this, -1208827621, inflater, parent);
        }
        // Inflated without attaching to parent, because the list attaches the returned row itself.
        ItemEssenceInnerItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_essence_inner_item, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull EssenceItemBeanViewBinder.ViewHolder holder,
            @NonNull EssenceItemBean item) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1464811536, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 1464811536, holder, item);
            return;
        }
        holder.binding.bannerImage.setImageUrl(item.getBannerUrl());
        // The tag carries the current bean to the listener. When a recycled row is rebound, the
        // tag is overwritten, so a click follows the new item rather than a bean captured earlier.
        holder.binding.bannerImage.setTag(item);
        holder.binding.bannerImage.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                // A view without a tag is ignored. A tag of any type other than EssenceItemBean
                // would throw ClassCastException at the cast below.
                if(v.getTag() != null){
                    EssenceItemBean item  = (EssenceItemBean)v.getTag();
                    // Router.open receives the clicked view's context and whatever getMobilePath
                    // returns for the tagged bean.
                    Router.open(v.getContext(),item.getMobilePath());
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;

        /**
         * Kept so that each bind can reach bannerImage directly.
         */
        ItemEssenceInnerItemBinding binding;

        ViewHolder(View itemView, ItemEssenceInnerItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
