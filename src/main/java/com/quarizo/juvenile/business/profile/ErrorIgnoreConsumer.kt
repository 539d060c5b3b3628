/*
 * RxJava error consumer that accepts every Throwable and does nothing with it, discarding failures
 * silently.
 */
package com.quarizo.juvenile.business.profile

import io.reactivex.functions.Consumer

object ErrorIgnoreConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ignoreError(error)
    }

    private fun ignoreError(error: Throwable) {
        // errors are ignored
    }
}
