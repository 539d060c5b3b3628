/*
 * Adapts an Rx error callback to a no-argument action; the throwable itself is discarded.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import io.reactivex.functions.Consumer

class ErrorConsumer(private val onError: () -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        handleError(t)
    }

    fun handleError(e: Throwable) {
        onError()
    }
}
