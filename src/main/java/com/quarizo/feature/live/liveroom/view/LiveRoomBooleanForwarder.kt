/*
 * Adapts a Kotlin boolean callback to the chat page: each value passed to invoke goes straight
 * into the chat fragment's forbiddenEnable stream, in the order received.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.feature.live.liveroom.view.chat.LiveChatFragment

class LiveRoomBooleanForwarder(private val liveChatFragment: LiveChatFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        forwardBoolean(p1)
    }

    /**
     * boolean value event
     *
     * @param it
     */
    private fun forwardBoolean(it: Boolean) {
        liveChatFragment.forbiddenEnable.onNext(it)
    }
}
