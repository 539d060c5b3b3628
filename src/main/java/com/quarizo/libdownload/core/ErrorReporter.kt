/*
 * Rx error consumer with the same shape as ErrorLogger: accept and reportError both pass the
 * Throwable to ThrowableLogger.log and do nothing else.
 */
package com.quarizo.libdownload.core

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

object ErrorReporter : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            reportError(throwable)
        }

        fun reportError(throwable: Throwable) {
            ThrowableLogger.log(throwable)
        }
    }
