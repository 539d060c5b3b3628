/*
 * Acts as an Rx consumer that pushes each notify string into its chat view's notifyPublish stream,
 * bridging the fragment's processor to the view.
 */
package com.quarizo.feature.live.liveroom.view.chat

import com.quarizo.feature.live.component.chat.LiveChatView
import io.reactivex.functions.Consumer

internal class ChatNotifyConsumer(private val view: LiveChatView) : Consumer<String> {
    override fun accept(t: String) {
        publishNotify(t)
    }

    private fun publishNotify(notify: String) {
        view.notifyPublish.onNext(notify)
    }
}
