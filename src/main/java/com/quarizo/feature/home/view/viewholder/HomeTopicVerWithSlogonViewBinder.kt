/*
 * Binds a vertical topic module whose rows show authors to a TopicListVerWithAuthorView built in
 * code, passing a title row, a copy of the topic items and a right-hand "more" link. Tapping
 * "more" opens the module's linkUrl and then reports the tap with the params_uuid query value
 * taken from that URL. The steps match the plain vertical binder, except that the items are copied
 * into a new mutable list first.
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
import com.quarizo.feature.home.model.bean.TopicVerticalWithSlogonBean
import com.quarizo.feature.home.view.widgets.TopicListVerWithAuthorView
import com.quarizo.libbase.extension.log
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import me.drakeet.multitype.ItemViewBinder

class HomeTopicVerWithSlogonViewBinder :
        ItemViewBinder<TopicVerticalWithSlogonBean, HomeTopicVerWithSlogonViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(TopicListVerWithAuthorView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopicVerticalWithSlogonBean) {
        (holder.itemView as TopicListVerWithAuthorView).apply {
            renderView(
                TitleItem(
                    item.homeModuleItemBean.title,
                    0, 20f, item.homeModuleItemBean.moreName
                ),
                item.topicItems.toMutableList()
            )
            // The link text is set from moreName before its visibility is switched by showMore.
            tvMore.text = item.homeModuleItemBean.moreName
            rightVisible(item.homeModuleItemBean.showMore)
            onRightClick(object : RepeatClickListener() {
                override fun onRepeatClick(v: View?) {
                    v?.let {
                        // The null check on v means a click with no view does nothing, and
                        // this@apply makes the list view the receiver of navigateSubject.
                        this@apply.navigateSubject(it.context, item.homeModuleItemBean.linkUrl)
                        bury(item.homeModuleItemBean.linkUrl, item.homeModuleItemBean.title)
                    }
                }
            })
        }
    }

    /**
     * For a link ending "?params_uuid=x9", "x9" is reported, and when the parameter is missing an
     * empty string is sent. A parse or query failure is only logged, so it never reaches the click
     * handler.
     */
    private fun bury(linkUrl: String, title: String) {
        try {
            val uuid = Uri.parse(linkUrl).getQueryParameter("params_uuid")
            StatisticsReporter.home().clickTopicAll(uuid ?: ""
                , "$title")
        } catch (e: java.lang.Exception) {
            e.log()
        }
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    companion object {
        const val VISIBLE = 1
    }
}
