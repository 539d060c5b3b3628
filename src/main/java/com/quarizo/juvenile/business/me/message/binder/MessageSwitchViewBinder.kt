package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.MessageSwitchBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 * The tip at the top of the message center while the app's notifications are off: its button
 * opens the system notification settings ([onJumpSetting]), its close button hides the tip for
 * good ([onDismiss]).
 */
class MessageSwitchViewBinder(
        private val onJumpSetting: () -> Unit,
        private val onDismiss: () -> Unit
) : IGCItemViewBinder<MessageSwitchBean, MessageSwitchViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_message_switch, parent, false))
    }

    /**
     * The holder is inner so it reaches the binder's two callbacks; nothing is read from the bean.
     */
    inner class ViewHolder(itemView: View) : IGCViewHolder<MessageSwitchBean>(itemView) {
        override fun onBind(item: MessageSwitchBean) {
            // The buttons only call out. Removing the tip from the list is up to the owner of
            // onDismiss.
            itemView.findViewById<View>(R.id.itemOpen).setOnClickListener { onJumpSetting() }
            itemView.findViewById<View>(R.id.itemClose).setOnClickListener { onDismiss() }
        }
    }
}
