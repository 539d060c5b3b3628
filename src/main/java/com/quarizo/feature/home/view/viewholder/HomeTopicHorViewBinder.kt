/*
 * Binds a horizontal topic module onto a TopicListHorView built in code rather than inflated. Each
 * bind picks the reserve-number display from the item's concrete bean class, renders the title row
 * and the topic list, and shows or hides the "more" action. Tapping "more" first navigates to the
 * module's linkUrl. It then passes the same URL and title to bury, which reads the topic id from
 * the URL for the click report.
 */
package com.quarizo.feature.home.view.viewholder

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.home
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.feature.navigateSubject
import com.quarizo.feature.home.model.bean.TopicBean
import com.quarizo.feature.home.model.bean.TopicHorizontalBean
import com.quarizo.feature.home.model.bean.TopicHorizontalWithNumBean
import com.quarizo.feature.home.view.widgets.TopicListHorView
import com.quarizo.libbase.adapter.IGCAdapter
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import me.drakeet.multitype.ItemViewBinder

/**
 * homeTopicViewBinder
 */
class HomeTopicHorViewBinder<T: TopicBean> : ItemViewBinder<T, HomeTopicHorViewBinder<T>.ViewHolder>() {
    /**
     * The holder adds nothing of its own, and onBindViewHolder casts its itemView back to
     * TopicListHorView.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    val adapter = IGCAdapter()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(TopicListHorView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: T) {
        val topicView = holder.itemView as TopicListHorView
        // For a TopicBean subtype other than these two classes, neither branch runs and
        // isShowReserveNum is not called.
        if(item is TopicHorizontalBean){
            topicView.isShowReserveNum(false)
        }else if(item is TopicHorizontalWithNumBean){
            topicView.isShowReserveNum(true)
        }
        topicView.renderView(TitleItem(item.homeModuleItemBean.title, 0, 20.0f, item.homeModuleItemBean.moreName), item.topicItems)
        topicView.rightVisible(item.homeModuleItemBean.showMore)
        // A new listener is set on every bind, so the click always uses the item most recently
        // bound to this view.
        topicView.onRightClick(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                // A null view makes the tap do nothing, with no navigation and no report.
                v?.let {
                    topicView.navigateSubject(v.context, item.homeModuleItemBean.linkUrl)
                    bury(item.homeModuleItemBean.linkUrl, item.homeModuleItemBean.title)
                }
            }
        })
    }

    /**
     * Missing params_uuid becomes an empty id. For example, a link ending "?params_uuid=abc" with
     * title "News" reports id "abc" and the label "专题区-News". Any exception thrown while parsing
     * or reporting is logged and swallowed, so the tap itself still succeeds.
     */
    private fun bury(linkUrl: String, title: String) {
        try {
            val topicId = Uri.parse(linkUrl).getQueryParameter("params_uuid")
            StatisticsReporter.home().
                    clickTopicAll(topicId ?: "", "专题区-$title")
        } catch (e: java.lang.Exception) {
            ThrowableLogger.log(e)
        }
    }
}
