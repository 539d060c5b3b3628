/*
 * Binds one headline course card with its title, subtitle, tag chips, cover image and a click
 * action. Tag names feed a fresh TagAdapter for the TagFlowLayout, and each chip is inflated per
 * tag. A click navigates through SubjectRouter using the bean cast to SubjectBean. It also sends a
 * click report through Reporter when the item has a non-empty zoneName.
 */
package com.quarizo.feature.freezone.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.click
import com.quarizo.feature.SubjectRouter
import com.quarizo.feature.freezone.model.bean.HeadLineItemBean
import com.quarizo.feature.home.R
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * @className: HeadLineItemViewBinder
 * @packageName: com.quarizo.feature.freezone.view.viewbinder
 * @description: 头条课
 */
class HeadLineItemViewBinder : IGCItemViewBinder<HeadLineItemBean, HeadLineItemViewBinder.HeadLineItemHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeadLineItemHolder {
        val itemView = inflater.inflate(R.layout.item_freezone_head_line_child, parent, false)
        return HeadLineItemHolder(itemView)
    }

    /**
     * 自定义ViewHolder
     */
    class HeadLineItemHolder(itemView: View) :
        IGCViewHolder<HeadLineItemBean>(itemView) {
        override fun onBind(item: HeadLineItemBean) {
            itemView.findViewById<IGCTextView>(R.id.tvTitle).text = item.productTitle
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).text = item.productSubhead
            // Holds the tag names in order, or null when the item has no tag list.
            val tags = item.tags?.map {
                it.tagName
            }
            // A new adapter is set on every bind, so a recycled card shows only the current item's
            // tags.
            itemView.findViewById<TagFlowLayout>(R.id.itemTags).adapter = object : TagAdapter<String>(tags) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    // Each chip is inflated through AutoPointInflater.wrap around an inflater for
                    // the card's context.
                    val tvName = AutoPointInflater.wrap(LayoutInflater.from(itemView.context)).inflate(R.layout.item_tag_normal, parent, false) as TextView
                    // A null tag name is rendered as an empty chip label.
                    tvName.text = if (t.isNullOrEmpty()) "" else t
                    return tvName
                }
            }

            itemView.findViewById<DDCoreImageView>(R.id.ivImgBg).setImageUrl(item.productCoverUrl)

            // adapterPosition is read when the click happens, so the report uses the row's
            // position at that moment.
            itemView.click {
                SubjectRouter.navigate(it.context, item as SubjectBean)
                // Navigation has already run at this point, so a null or empty zoneName skips only
                // the report. The report sends the zone name, the position as text, the title, the
                // jump URL built from the same bean, and an empty last argument.
                item.zoneName?.run {
                    if (!this.isNullOrEmpty()) {
                        Reporter.create(ReportHome::class.java).reportClick(
                            "${item.zoneName}",
                            "${adapterPosition}",
                            item.productTitle,
                            SubjectRouter.buildJumpUrl(item as SubjectBean),
                            ""
                        )
                    }
                }
            }
        }

    }
}
