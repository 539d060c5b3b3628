/*
 * Binds a vertical topic module to a TopicListVerView built in code, which gets a title row, the
 * topic items and a right-hand "more" link. Tapping "more" navigates to the module's linkUrl and
 * then reports the tap with the params_uuid query value read from that same URL.
 */
package com.quarizo.feature.home.view.viewholder

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.biz.report.home
import com.quarizo.feature.navigateSubject
import com.quarizo.feature.home.model.bean.TopicVerticalBean
import com.quarizo.feature.home.view.widgets.TopicListVerView
import com.quarizo.libbase.extension.log
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.TypePool

class HomeTopicVerViewBinder(val recycledViewPool: RecyclerView.RecycledViewPool, val typePool: TypePool) :
    ItemViewBinder<TopicVerticalBean, HomeTopicVerViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The row view is constructed in code rather than inflated, and onBindViewHolder casts
        // itemView back to TopicListVerView on that basis.
        return ViewHolder(TopicListVerView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopicVerticalBean) {
        (holder.itemView as TopicListVerView).apply {
            renderView(
                    TitleItem(
                        item.homeModuleItemBean.title,
                        0, 20f, item.homeModuleItemBean.moreName
                    ),
                item.topicItems
            )
            // Visibility of the right-hand link follows showMore, and its text is then set from
            // moreName.
            rightVisible(item.homeModuleItemBean.showMore)
            tvMore.text = item.homeModuleItemBean.moreName
            onRightClick(object : RepeatClickListener() {
                override fun onRepeatClick(v: View?) {
                    // When the listener receives a null view, neither navigation nor the report
                    // happens.
                    v?.let {
                        // this@apply makes the TopicListVerView the receiver of navigateSubject,
                        // instead of the anonymous listener.
                        this@apply.navigateSubject(it.context, item.homeModuleItemBean.linkUrl)
                        bury(item.homeModuleItemBean.linkUrl, item.homeModuleItemBean.title)
                    }
                }
            })
        }
    }

    private fun bury(linkUrl: String, title: String) {
        try {
            val paramsUUID = Uri.parse(linkUrl).getQueryParameter("params_uuid")
            StatisticsReporter.home().clickTopicAll(paramsUUID ?: "", "$title")
        } catch (e: Exception) {
            e.log()
        }
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
