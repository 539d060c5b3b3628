/*
 * An RxJava consumer that casts whatever it receives to Throwable and then discards it with no
 * handling.
 */
package com.quarizo.feature.live.liveroom.view

import io.reactivex.functions.Consumer

object LiveRoomIgnoreErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        ignoreError(t as Throwable)
    }

    /**
     * ignore for error
     */
    private fun ignoreError(it: Throwable?) {
    }
}
