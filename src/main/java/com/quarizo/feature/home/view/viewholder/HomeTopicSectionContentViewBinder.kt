/*
 * Binds one audio entry of a topic section to a row with the author avatar, the audio title, a
 * divider and a debounced click. On each click the row first passes its position and bean to the
 * caller's itemClick, then sends a click report that uses the section title and position. Because
 * title is a var, the report uses whatever value it holds when the click happens, not the value it
 * held at bind time.
 */
package com.quarizo.feature.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setDebounceClickListener
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeTopicSectionBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter

class HomeTopicSectionContentViewBinder(
    var title: String?,
    val itemClick: (Int, bean: HomeTopicSectionBean.SectionContentBean) -> Unit
) : IGCItemViewBinder<HomeTopicSectionBean.SectionContentBean, HomeTopicSectionContentViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_topic_section_content_view, parent, false))
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<HomeTopicSectionBean.SectionContentBean>(view) {
        override fun onBind(item: HomeTopicSectionBean.SectionContentBean) {
            // The default head drawable is passed together with authorAvatarUrl, so a drawable is
            // available alongside the remote avatar.
            view.findViewById<DDImageView>(R.id.ivAvatar).setAvatar(
                R.drawable.icon_home_page_top_information_default_head,item.authorAvatarUrl
            )
            view.findViewById<IGCTextView>(R.id.tvTitle).text = item.audioTitle
            // the divider is hidden below the last item
            view.findViewById<View>(R.id.line).visibility = if (adapter.itemCount - 1 != adapterPosition) View.VISIBLE else View.GONE
            view.setDebounceClickListener {
                // adapterPosition is read inside the listener when the click fires, so the
                // position sent is the row's current position rather than the one at bind time.
                itemClick(adapterPosition, item)
                Reporter.create(ReportHome::class.java).reportClick(
                    "$title",
                    "$adapterPosition", title, null, ""
                )
            }
        }

    }
}
