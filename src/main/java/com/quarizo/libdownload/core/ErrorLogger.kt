/*
 * Singleton Rx error consumer: each Throwable passed to accept, or given to logError directly, is
 * handed to ThrowableLogger.log.
 */
package com.quarizo.libdownload.core

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        fun logError(throwable: Throwable) {
            ThrowableLogger.log(throwable)
        }
    }
