/*
 * Binds an image-headed topic module onto a TopicListImgView built in code. Each bind picks the
 * reserve-number display from the item's concrete bean class, sets the banner image from baseInfo,
 * renders the title row and the topics, and shows or hides "more". It also writes the "more" text
 * directly. Tapping "more" navigates to the module's linkUrl, then reports the click with the
 * topic id taken from that URL.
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
import com.quarizo.feature.home.model.bean.TopicImgBean
import com.quarizo.feature.home.model.bean.TopicImgWithNumBean
import com.quarizo.feature.home.view.widgets.TopicListImgView
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.TypePool

/**
 * homeTopicViewBinder
 */
class HomeTopicImgViewBinder<T: TopicBean>(val recycledViewPool: RecyclerView.RecycledViewPool, val typePool: TypePool) : ItemViewBinder<T, HomeTopicImgViewBinder<T>.ViewHolder>() {
    /**
     * The holder only wraps the view, and onBindViewHolder casts itemView back to
     * TopicListImgView.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(TopicListImgView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: T) {
        val topicView = holder.itemView as TopicListImgView
        // For any other TopicBean subtype, isShowReserveNum is not called during this bind.
        if(item is TopicImgBean){
            topicView.isShowReserveNum(false)
        }else if(item is TopicImgWithNumBean){
            topicView.isShowReserveNum(true)
        }
        val titleItem = TitleItem(item.homeModuleItemBean.title, 0, 20.0f, item.homeModuleItemBean.moreName)
        // A null baseInfo makes this pass null to setTopicBanner.
        topicView.setTopicBanner(item.baseInfo?.img)
        topicView.renderView(titleItem, item.topicItems)
        topicView.rightVisible(item.homeModuleItemBean.showMore)
        // tvMore gets moreName directly, in addition to the label passed inside titleItem.
        topicView.tvMore.text = item.homeModuleItemBean.moreName
        // The listener is replaced on each bind, so a recycled view navigates with its current
        // item's link and title.
        topicView.onRightClick(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                v?.let {
                    topicView.navigateSubject(v.context, item.homeModuleItemBean.linkUrl)
                    bury(item.homeModuleItemBean.linkUrl, item.homeModuleItemBean.title)
                }
            }
        })
    }

    /**
     * The topic id comes from the link's params_uuid query parameter, and an empty string is sent
     * when it is absent. Exceptions from parsing or reporting are logged rather than thrown to the
     * click handler.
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
