/*
 * Applies a boolean flag from LiveChatFragment's replayed forbiddenEnable stream to its chat
 * view's forbidden-chat state.
 */
package com.quarizo.feature.live.liveroom.view.chat

import com.quarizo.feature.live.component.chat.LiveChatView

internal class ChatForbiddenStateHandler(private val view: LiveChatView) {
    fun applyForbiddenState(status: Boolean) {
        view.setForBiddenChatEnable(status)
    }
}
