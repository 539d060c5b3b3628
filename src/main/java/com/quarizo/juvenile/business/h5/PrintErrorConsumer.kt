/*
 * Provides an RxJava error Consumer that prints the stack trace of any throwable it receives
 * through logError.
 */
package com.quarizo.juvenile.business.h5

import io.reactivex.functions.Consumer

internal object PrintErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(e: Throwable) {
        e.printStackTrace()
    }
}
