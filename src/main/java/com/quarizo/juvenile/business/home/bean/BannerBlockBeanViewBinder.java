/*
 * Binds a BannerBlockBean to one row of a multitype list. onCreateViewHolder inflates the banners
 * layout through data binding and keeps the binding in the holder. onBindViewHolder builds one
 * image view per BannerItemBean and hands the views to bannerLayout. Tapping an image reads its
 * bean back from the view tag and passes it, with the view's context, to the IBannerOnClick given
 * to the constructor.
 */
package com.quarizo.juvenile.business.home.bean;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ItemHomeBannersBinding;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.utils.InflaterUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerBlockBeanViewBinder extends ItemViewBinder<BannerBlockBean, BannerBlockBeanViewBinder.ViewHolder> {
    static DDIncementalChange $ddIncementalChange;
    private Context mContext;
    /**
     * This one list is reused by every bind on this binder: each onBindViewHolder clears it,
     * refills it and passes it to setViews.
     */
    List<View> mViews = new ArrayList<>();
    IBannerOnClick mhandler;

    public interface IBannerOnClick {
        void OnBannerClick(Context context, BannerItemBean bannerItemBean);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 463341401, new Object[]{inflater, parent})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, 463341401, inflater, parent);
        }
        ItemHomeBannersBinding homeBannersBinding = DataBindingUtil.inflate(inflater, R.layout.item_home_banners, parent, false);
        return new ViewHolder(homeBannersBinding.getRoot(), homeBannersBinding);
    }

    public BannerBlockBeanViewBinder(Context context, IBannerOnClick handler) {
        mContext = context;
        mhandler = handler;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerBlockBean item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 471476756, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 471476756, holder, item);
            return;
        }
        // Clearing first keeps one bind's views from piling onto the previous bind's views. With
        // an empty datas list, the banner layout receives an empty list.
        mViews.clear();
        for (int i = 0; i < item.datas.size(); i++) {
            // Inflated with a null root, so the view is attached nowhere until setViews takes it.
            View itemView = InflaterUtils.from(mContext).inflate(R.layout.banner_item, null);
            AutoFitImageView imageView = itemView.findViewById(R.id.id_banner_img);

            imageView.setImageUrl(item.datas.get(i).getBannerUrl());
            // The bean is stored on the view tag so the listener can tell which banner was tapped;
            // for example, the third image's tag is datas.get(2).
            imageView.setTag(item.datas.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if ($ddIncementalChange != null
                            && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                        $ddIncementalChange.accessDispatch(this, -1912803358, view);
                        return;
                    }
                    // With a null handler, taps do nothing.
                    if (mhandler != null) {
                        BannerItemBean itemBean = (BannerItemBean) view.getTag();
                        mhandler.OnBannerClick(view.getContext(), itemBean);
                    }
                }
            });
            mViews.add(itemView);
        }
        holder.binding.bannerLayout.setViews(mViews);
    }

    /**
     * Keeps the data binding beside the row view so onBindViewHolder can reach bannerLayout
     * without looking it up.
     */
    static class ViewHolder extends BaseViewHolder {
        static DDIncementalChange $ddIncementalChange;
        ItemHomeBannersBinding binding;

        ViewHolder(View itemView, ItemHomeBannersBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
