/*
 * A single shared RxJava Consumer<Throwable> that does nothing with errors, for use wherever an
 * error handler is required.
 */
package com.quarizo.livepanel.ui.watchlive.activity

import io.reactivex.functions.Consumer

/**
 * Swallows every Throwable, so the stream error is dropped silently.
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ignoreError(e)
    }

    fun ignoreError(e: Throwable) {
        // Empty method
    }
}
