package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageChannelBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.juvenile.utils.TimeFormatUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.BadgeView
import com.quarizo.libwidget.textview.IGCTextView

/**
 * One message channel of the message center (system notices, replies and likes, course
 * updates...): icon, title, newest message and its time, the unread count or a red point, and the
 * channel page on a tap.
 */
class MessageChannelViewBinder : IGCItemViewBinder<MessageChannelBean, MessageChannelViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_message_channel, parent, false))
    }

    class ViewHolder(itemView: View) : IGCViewHolder<MessageChannelBean>(itemView) {
        override fun onBind(item: MessageChannelBean) {
            itemView.findViewById<DDImageView>(R.id.itemIcon).setImageUrl(item.icon)
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title
            val subTitle = itemView.findViewById<IGCTextView>(R.id.itemSubTitle)
            val time = itemView.findViewById<IGCTextView>(R.id.itemTime)
            // A channel without messages shows its title only.
            if (item.subTitle.isNullOrEmpty()) {
                subTitle.visibility = View.GONE
                // Both branches set visibility because holders are reused. A row left GONE by an
                // empty channel must be shown again.
                time.visibility = View.GONE
            } else {
                subTitle.visibility = View.VISIBLE
                subTitle.text = item.subTitle
                time.visibility = View.VISIBLE
                time.text = TimeFormatUtils.format(item.time)
            }
            val badge = itemView.findViewById<BadgeView>(R.id.itemUnReadCount)
            val count = item.getUnRedCount()
            // The unread count comes as text, and empty means there is no count to show.
            if (count.isEmpty()) {
                badge.clear()
            } else {
                // The badge is cleared or set on every bind, so a reused row never keeps the last
                // channel's count.
                badge.showCount(count)
            }
            // The red point stands for news that have no count.
            itemView.findViewById<View>(R.id.itemRedPoint).visibility =
                    if (count.isEmpty() && item.hasRedPoint == true) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.itemDivider).visibility =
                    if (item.showItemDivider) View.VISIBLE else View.GONE
            // The listener is set again on each bind, so a reused row opens the link of the
            // channel it shows now.
            itemView.setOnClickListener {
                RouterHelper.openUrl(it.context, item.linkUrl)
            }
        }
    }
}
