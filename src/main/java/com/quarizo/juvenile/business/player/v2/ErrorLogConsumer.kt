/*
 * RxJava error consumer: accept hands each received throwable to logError, which prints its stack
 * trace.
 */
package com.quarizo.juvenile.business.player.v2

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
