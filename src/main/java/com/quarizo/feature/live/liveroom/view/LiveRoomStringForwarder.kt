/*
 * An RxJava consumer that casts each received value to String and publishes it to the chat
 * fragment's notifyPublish stream, sending the content on to the chat page.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.feature.live.liveroom.view.chat.LiveChatFragment
import io.reactivex.functions.Consumer

class LiveRoomStringForwarder(
        private val liveChatFragment: LiveChatFragment
) : Consumer<Any> {
    override fun accept(t: Any?) {
        forwardString(t as String)
    }

    /**
     * 转发到聊天页面
     *
     * @param it 内容
     */
    private fun forwardString(it: String) {
        liveChatFragment.notifyPublish.onNext(it)
    }
}
