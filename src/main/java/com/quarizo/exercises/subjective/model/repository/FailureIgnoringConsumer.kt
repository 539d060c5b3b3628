/*
 * Swallows any Throwable passed to accept; used as the onError handler for upload-failure notices.
 */
package com.quarizo.exercises.subjective.model.repository

import io.reactivex.functions.Consumer

internal object FailureIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    private fun ignoreError(e: Throwable) {

    }
}
