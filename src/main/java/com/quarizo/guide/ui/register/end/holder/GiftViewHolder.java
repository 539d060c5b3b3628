/*
 * Builds and fills one page of the gift banner. createView inflates the item layout and stores its
 * cover and title views in fields, and onBind then writes a GiftBookBean's title and cover URL
 * into those stored views. The holder therefore needs createView before onBind, since onBind reads
 * views that only createView sets.
 */
package com.quarizo.guide.ui.register.end.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.guide.R;
import com.quarizo.guide.ui.register.end.bean.GiftBookBean;
import com.quarizo.libbase.utils.glide.DdImageUtils;
import com.quarizo.libwidget.banner.holder.MZViewHolder;

/**
 * One page of the gift banner: the book cover and its title.
 */
public class GiftViewHolder implements MZViewHolder<GiftBookBean> {

    private ImageView cover;
    private TextView title;

    @Override
    public View createView(Context context) {
        // The parent is null and attachToRoot is false, so the view comes back unattached for the
        // caller to add.
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide_gift_book, null, false);
        cover = view.findViewById(R.id.ivGiftCover);
        title = view.findViewById(R.id.tvGiftTitle);
        return view;
    }

    @Override
    public void onBind(Context context, int position, GiftBookBean data) {
        title.setText(data.getTitle());
        DdImageUtils.INSTANCE.loadWithPlaceholder(context, cover, data.getCoverUrl(), R.drawable.guide_gift_cover_placeholder);
    }
}
