/*
 * Binds a FreeVideoCourseItemBean into a horizontal course card with a title, subtitle, cover
 * image and a line combining duration and study count. A tap on the card routes through
 * SubjectRouter using the bound item.
 */
package com.quarizo.feature.freezone.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.feature.SubjectRouter
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseItemBean
import com.quarizo.feature.home.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView

/**
 * @desc 免费课视频项
 */
class FreeVideoCourseItemHorizontalViewBinder: IGCItemViewBinder<FreeVideoCourseItemBean, FreeVideoCourseItemHorizontalViewBinder.FreeVideoCourseItemHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FreeVideoCourseItemHorizontalViewBinder.FreeVideoCourseItemHolder {
        // Inflated without attaching to the parent, because the list adds the row itself.
        return FreeVideoCourseItemHorizontalViewBinder.FreeVideoCourseItemHolder(inflater.inflate(R.layout.item_freezone_video_list_child, parent, false))
    }

    class FreeVideoCourseItemHolder(itemView: View) : IGCViewHolder<FreeVideoCourseItemBean>(itemView) {

        override fun onBind(item: FreeVideoCourseItemBean) {
            itemView.findViewById<IGCTextView>(R.id.tvTitle).text = item.productTitle
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).text = item.productSubhead
            itemView.findViewById<DDCoreImageView>(R.id.ivImgBg).setImageUrl(item.productCoverUrl)
            // Joins two fields with a separator; for example, duration "12:30" and count text "2k
            // studied" give "12:30 | 2k studied".
            itemView.findViewById<IGCTextView>(R.id.tvTeller).text = item.videoDuration +" | "+item.studyNumberCopy
            //点击事件
            itemView.click {
                // Navigation uses the tapped view's context and the item captured when this bind
                // ran.
                SubjectRouter.navigate(it.context, item)
            }
        }

    }

}
