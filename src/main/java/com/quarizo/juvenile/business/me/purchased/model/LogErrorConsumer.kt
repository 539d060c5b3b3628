/*
 * Logs the message of each received Throwable. accept casts without checking, so a non-Throwable
 * value throws ClassCastException, and a null message is logged as the text null.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

class LogErrorConsumer<T> : Consumer<T> {
    companion object {
        val instance: LogErrorConsumer<Any> = LogErrorConsumer()
    }


    override fun accept(error: T) {
        logError(error as Throwable)
    }

    fun logError(error: Throwable) {
        Logger.e(error.message.toString())
    }

}
