/*
 * Base view for topic lists whose items can show a learner count. It supplies an adapter that
 * renders every SubjectBean through an inner binder, and leaves the row layout to subclasses
 * through getTopicItemLayout. That layout must contain iv_img_bg, tv_title and tv_reserve_num,
 * because binding looks up those ids. A click opens the subject, and it is also reported when the
 * item has a zone name.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.feature.home.R
import com.quarizo.feature.SubjectRouter
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.feature.widget.BaseTopicListView
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * description: 带学习人数的专题组件
 */

abstract class BaseTopicListWithLearnNumView(context: Context) : BaseTopicListView(context) {

    /**
     * Read only when a row is bound, so rows already on screen keep their old visibility until
     * they are bound again.
     */
    var reserveNumShow = false

    override fun createAdapter(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            register(SubjectBean::class.java, TopicListItemWithLearnNumViewBinder())
        }
    }

    fun isShowReserveNum(show: Boolean) {
        this.reserveNumShow = show
    }


    /**
     * Inner so it can read the outer view's reserveNumShow and getTopicItemLayout during binding.
     */
    inner class TopicListItemWithLearnNumViewBinder : ItemViewBinder<SubjectBean, TopicListItemWithLearnNumViewBinder.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(
                    inflater.inflate(
                            getTopicItemLayout(),
                            parent, false
                    )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, item: SubjectBean) {
            DdImageUtils.instance.loadWithTransformSize(
                    holder.itemView.context, holder.itemView.findViewById(R.id.iv_img_bg) as ImageView,
                    item.productCoverUrl, R.color.color_F2F2F2, getDp(7)
            )
            holder.itemView.findViewById<IGCTextView>(R.id.tv_title).text = item.productTitle
            // The count view is hidden with GONE rather than INVISIBLE, so it takes no space when
            // switched off.
            holder.itemView.findViewById<IGCTextView>(R.id.tv_reserve_num).visibility = if (reserveNumShow) View.VISIBLE else View.GONE
            holder.itemView.findViewById<IGCTextView>(R.id.tv_reserve_num).text = item.studyNumberCopy
            holder.itemView.setOnClickListener(object : OnRepeatClickListener() {
                override fun onRepeatClick(v: View?) {
                    // The click handler does nothing when the view argument is null.
                    v?.run {
                        SubjectRouter.navigate(v.context, item)
                        val zoneName = item.zoneName
                        // Navigation happens for every item, but the click report is skipped when
                        // zoneName is null or empty.
                        if (!zoneName.isNullOrEmpty()) {
                            // adapterPosition is read at click time, so it gives the row's current
                            // position, not the position it had when bound.
                            Reporter.create(ReportHome::class.java).reportClick("${item.zoneName}",
                                    holder.adapterPosition.toString(),
                                    item.productTitle,
                                    SubjectRouter.buildJumpUrl(item), "")
                        }
                    }
                }
            })
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Subclasses return the row layout that is inflated for each item.
     */
    @LayoutRes
    abstract fun getTopicItemLayout(): Int
}
