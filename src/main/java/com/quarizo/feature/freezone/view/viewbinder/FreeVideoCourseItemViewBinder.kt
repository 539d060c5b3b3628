/*
 * Binds a FreeVideoCourseItemBean into a free video card showing the title, cover and study-count
 * text. A tap navigates through SubjectRouter and, when the item carries a zone name, also sends a
 * click report. Unlike the horizontal binder, it shows no subtitle or duration.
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
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter

/**
 * 模块描述：视频
 */
class FreeVideoCourseItemViewBinder: IGCItemViewBinder<FreeVideoCourseItemBean, FreeVideoCourseItemViewBinder.FreeVideoCourseItemHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FreeVideoCourseItemHolder {
        return FreeVideoCourseItemHolder(inflater.inflate(R.layout.item_freezone_free_video_child, parent, false))
    }

    class FreeVideoCourseItemHolder(itemView: View) : IGCViewHolder<FreeVideoCourseItemBean>(itemView) {

        override fun onBind(item: FreeVideoCourseItemBean) {
            itemView.findViewById<IGCTextView>(R.id.tvTitle).text = item.productTitle
            itemView.findViewById<DDCoreImageView>(R.id.ivImgBg).setImageUrl(item.productCoverUrl)
            itemView.findViewById<IGCTextView>(R.id.tvStudyCount).text = item.studyNumberCopy
            //点击事件
            itemView.click {
                // Navigation runs first, so it happens whether or not a report is sent.
                SubjectRouter.navigate(it.context, item)
                //有专区名时上报点击
                if (!item.zoneName.isNullOrEmpty()){
                    // adapterPosition is read at tap time rather than bind time, so the reported
                    // position follows the row's current place; the jump URL is built from the
                    // same item passed to navigate.
                    Reporter.create(ReportHome::class.java).reportClick(item.zoneName+"",adapterPosition.toString(),
                        item.productTitle, SubjectRouter.buildJumpUrl(item) ,"")
                }
            }
        }

    }
}
