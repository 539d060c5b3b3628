/*
 * Binds each SubjectBean to a vertical subject card in a list. The binder gives its current
 * searchReportListener to each ViewHolder when the holder is created. Later changes to the
 * listener only reach holders created after the change. On every bind, the holder fills the cover,
 * titles, optional author line and tag flow from the item. It also sets a click handler that
 * routes to the subject, notifies the search listener and sends a home click report.
 */
package com.quarizo.feature.viewbinder.subject

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.feature.SubjectRouter
import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.bi.ISearchReport
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.dp
import com.quarizo.utils.setSpannableText
import com.alvavan.reporter.Reporter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SubjectBeanViewBinder : IGCItemViewBinder<SubjectBean, SubjectBeanViewBinder.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so it must be assigned before holders are created for them
     * to receive it.
     */
    var searchReportListener: ISearchReport? = null


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SubjectBeanViewBinder.ViewHolder {
        // The parent is passed only for layout params; attachToRoot is false because the list
        // attaches the row itself.
        val view = inflater.inflate(R.layout.igc_view_subject_vertical, parent, false)
        return ViewHolder(view, searchReportListener)
    }


    class ViewHolder(view: View, val searchReportListener: ISearchReport?) : IGCViewHolder<SubjectBean>(view) {

        /**
         * Holders are reused, so every view is set on each bind; nothing from a previous item may
         * be left behind.
         */
        override fun onBind(item: SubjectBean) {
            // Loads the cover with a grey colour resource and a 7dp size argument.
            DdImageUtils.loadWithTransformSize(
                itemView.context, itemView.findViewById<ImageView>(R.id.ivCover), item.productCoverUrl,
                com.quarizo.libbizwidget.R.color.dd_base_bg_tag_grey, 7.dp)
            itemView.findViewById<IGCTextView>(R.id.tvTitle).setSpannableText(item.productTitle)
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).setSpannableText(item.productSubhead)

            // TextUtils.isEmpty treats null and "" alike, so both hide the author row; the VISIBLE
            // branch undoes a GONE left by an earlier item.
            if (TextUtils.isEmpty(item.productSlogon)) {
                itemView.findViewById<IGCTextView>(R.id.tvAuthor).visibility = View.GONE
            } else {
                itemView.findViewById<IGCTextView>(R.id.tvAuthor).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.tvAuthor).setSpannableText(item.productSlogon)
            }

            // 标签
            val tagNames = item.tags.map { it.tagName }
            // A fresh adapter is built on each bind, replacing the previous item's tags; a null
            // tagName is kept in the list and shown as an empty tag.
            itemView.findViewById<TagFlowLayout>(R.id.tags).adapter = object : TagAdapter<String>(tagNames) {
                override fun getView(parent: FlowLayout?, position: Int, tagName: String?): View {
                    // Each tag inflates its own item_tag_normal TextView without attaching it; the
                    // flow layout adds it.
                    return (LayoutInflater.from(parent!!.context).inflate(R.layout
                            .item_tag_normal, parent, false) as TextView).apply {
                        this.text = if (TextUtils.isEmpty(tagName)) "" else tagName
                    }
                }
            }


            // The listener is recreated per bind so the closure captures the item currently shown,
            // not the one bound first.
            itemView.setOnClickListener(object : RepeatClickListener() {
                override fun onRepeatClick(v: View?) {
                    v?.apply {
                        SubjectRouter.navigate(context, item)
                        searchReportListener?.searchReport(
                            item.productId,
                            item.productTitle
                        )
                        // adapterPosition is read at click time, so it reflects the row's current
                        // position; RecyclerView returns -1 if the holder is detached.
                        reportClick(item, adapterPosition)
                    }
                }
            })
        }

        fun reportClick(bean: SubjectBean, position: Int) {
            // Rows without a zoneName send no click report. Position 3 is sent as the string "3",
            // alongside the title and the jump URL built from the bean.
            if (!bean.zoneName.isNullOrEmpty()) {
                Reporter.create(ReportHome::class.java).reportClick(
                    bean.zoneName + "",
                    "$position",
                    bean.productTitle,
                    SubjectRouter.buildJumpUrl(bean),
                    ""
                )
            }
        }

    }


    companion object {
        //        *   专栏
        const val TYPE_CATEGORY = 6
        //        *   H5
        const val TYPE_H5 = 5


        //        *   图书 听书
        const val TYPE_BOOK = 4
        //        *   壳课
        const val TYPE_BROADCAST = 7
        //        *   语音
        const val TYPE_COURSE_AUDIO = 0
        //        *   读书计划
        const val TYPE_READ_PLAN = 8
        //        *   直播
        const val TYPE_COURSE_LIVE = 1
        //        *   即将开课
        const val TYPE_COURSE_COMING_SOON = 2
        //        *    点播
        const val TYPE_COURSE_DEMAND = 3

    }
}
