/*
 * Serves as an RxJava error consumer that prints each received throwable's stack trace.
 */
package com.quarizo.complive.ui.demandpaid

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    fun logError(e: Throwable) {
        e.printStackTrace()
    }
}
