/*
 * Binds one section title row. On every bind the holder reads the title and the divider flag from
 * the bean and sets both, so a reused row never keeps the last bean's divider.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageTitleBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView

/**
 * A section title of the message lists ("热门活动", "历史通知"), with the divider above it unless
 * the bean turns it off.
 */
class MessageTitleViewBinder : IGCItemViewBinder<MessageTitleBean, MessageTitleViewBinder.ViewHolder>() {

    /**
     * The row is inflated with the parent for its layout params but not attached to it, because
     * the list attaches it later.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_message_title, parent, false))
    }

    /**
     * This is a nested class, not an inner one, so the holder keeps no reference to its binder and
     * needs nothing from it.
     */
    class ViewHolder(itemView: View) : IGCViewHolder<MessageTitleBean>(itemView) {
        override fun onBind(item: MessageTitleBean) {
            itemView.findViewById<IGCTextView>(R.id.itemTitle).setText(item.titleId)
            // GONE rather than INVISIBLE, so a hidden divider also gives up its height. Both
            // branches are set because the holder is reused for other titles.
            itemView.findViewById<View>(R.id.itemDivider).visibility =
                    if (item.showDivider) View.VISIBLE else View.GONE
        }
    }
}
