/*
 * Binds one fixed entry of the message list: the holder sets the title and icon and wires a click
 * that tracks, routes to the item's jumpUrl and reports. It then fills the subtitle, time and
 * unread badge from item.content. Holders are reused across items, so every bind sets each view's
 * visibility explicitly rather than relying on the state a previous item left behind.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageFixBean
import com.quarizo.juvenile.utils.TimeFormatUtils
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportMessageCenter
import com.quarizo.libwidget.BadgeView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.IgcReporter
import com.luojilab.netsupport.autopoint.AutoPointHelper

/**
 * 描述：固定消息条目
 */
class MessageFixViewBinder : IGCItemViewBinder<MessageFixBean, MessageFixViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_message_fix_view, parent, false))

    }

    class ViewHolder(itemView: View) : IGCViewHolder<MessageFixBean>(itemView) {

        override fun onBind(item: MessageFixBean) {
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title
            // The listener captures this item and rebinding replaces it, so a reused holder never
            // opens the previous item's jumpUrl.
            itemView.setOnClickListener {
                AutoPointHelper.getInstance().trackClick(it)
                RouterHelper.openUrl(itemView.context, item.jumpUrl)
                IgcReporter.create(ReportMessageCenter::class.java).reportMessageCenter(item.reportName, "", if (item.getUnRedCount().isEmpty()) "" else "")
            }

            itemView.findViewById<View>(R.id.itemIcon).setBackgroundResource(item.iconRes)

            // With no content only the title and icon remain: subtitle, time and badge are hidden,
            // and the method returns before any content is read.
            if (item.content == null) {
                itemView.findViewById<IGCTextView>(R.id.itemSubTitle).visibility = View.GONE
                itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.GONE
                itemView.findViewById<BadgeView>(R.id.itemUnReadCount).visibility = View.GONE
                return
            }
            // Show these three views again, since a holder last bound to a content-less item still
            // has them GONE.
            itemView.findViewById<IGCTextView>(R.id.itemSubTitle).visibility = View.VISIBLE
            itemView.findViewById<IGCTextView>(R.id.itemTime).visibility = View.VISIBLE
            itemView.findViewById<BadgeView>(R.id.itemUnReadCount).visibility = View.VISIBLE
            itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = item.content?.subTitle

            itemView.findViewById<IGCTextView>(R.id.itemTime).text = TimeFormatUtils.format(item.content?.time)
            //未读消息数量
            if (item.getUnRedCount().isEmpty()) {
                // Clearing matters for reuse; without it the badge would keep the count shown for
                // the previous item.
                itemView.findViewById<BadgeView>(R.id.itemUnReadCount).clear()
            } else {
                itemView.findViewById<BadgeView>(R.id.itemUnReadCount).showCount(item.getUnRedCount())
            }
        }
    }

}
