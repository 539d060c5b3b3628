/*
 * Acts as a stateless Rx error consumer that drops every throwable, so a subscription given IGNORE
 * swallows errors instead of failing on a missing error handler.
 */
package com.quarizo.feature.live.liveroom.view.chat

import io.reactivex.functions.Consumer

internal class IgnoreErrorConsumer : Consumer<Throwable> {
    companion object {
        val IGNORE = IgnoreErrorConsumer()
    }

    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    private fun ignoreError(t: Throwable) {
        // no-op
    }
}
