/*
 * An RxJava error callback that discards every Throwable, so failures pass silently.
 */
package com.quarizo.livepanel.ui.liveplayback.activity

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(data: Throwable) {
        ignoreError(data)
    }

    fun ignoreError(data: Throwable) {
    }
}
