/*
 * Binds a ReadPlanIntroductionBean to a list row that shows an image loaded from the bean's
 * content, sized from its attribute dimensions, and opens the bean's link when tapped. The binder
 * only inflates the row layout; the holder does all per-item work in onBind, so each rebind
 * reloads the image and sets the click handler again.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanIntroductionBean
import com.quarizo.ViewClickHelper

class ReadPlanIntroductionImageViewBinder : IGCItemViewBinder<ReadPlanIntroductionBean, ReadPlanIntroductionImageViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_read_plan_sale_introduction_image, parent, false))
    }

     class Holder(view: View) : IGCViewHolder<ReadPlanIntroductionBean>(view) {
        override fun onBind(item: ReadPlanIntroductionBean) {
            // The bean's content is the image source here, and the two resources are passed along
            // with it to the image view.
            itemView.findViewById<AutoFitImageView>(R.id.introductionImageView)
                .setOriginImageUrlWithHolder(R.color.dd_base_bg_tag_grey, R.drawable.pic_bs_load_2, item.content)
            // When attribute is null, the weights are left as an earlier bind set them on this
            // recycled view; a missing width or height becomes 0.
            item.attribute?.let {
                itemView.findViewById<AutoFitImageView>(R.id.introductionImageView).setHorizontalVerticalWeight(it.width ?: 0, it.height ?: 0)
            }
            ViewClickHelper.setOnClick(itemView) {
                // A null or empty linkUrl makes the tap do nothing, so rows without a link still
                // get the listener but stay inert.
                if (item.linkUrl.isNullOrEmpty())
                    return@setOnClick
                RouterHelper.openUrl(itemView.context, item.linkUrl)
            }
        }
    }
}
