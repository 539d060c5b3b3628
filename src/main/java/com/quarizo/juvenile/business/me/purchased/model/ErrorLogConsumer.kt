/*
 * RxJava consumer that casts each value to Throwable and logs its message, so a non-Throwable
 * value throws ClassCastException.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T> : Consumer<T> {

    override fun accept(t: T) {
        logError(t as Throwable)
    }

    fun logError(t: Throwable) {
        Logger.e(t.message.toString())
    }

    companion object {
        val instance: ErrorLogConsumer<Any> = ErrorLogConsumer()
    }
}
