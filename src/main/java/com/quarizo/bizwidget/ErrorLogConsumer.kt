/*
 * Logs each value it receives as a Throwable through ThrowableLogger, and is passed as the error
 * handler of Rx subscriptions through the shared instance; a non-Throwable input fails the cast in
 * accept.
 */
package com.quarizo.bizwidget

import com.quarizo.libbase.extension.ThrowableLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * <p>通用Consumer</p>
 *
 */
class ErrorLogConsumer<T> : Consumer<T> {

    override fun accept(t: T) {
        logError(t as Throwable)
    }

    fun logError(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 161, arrayOf(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        ThrowableLogger.log(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: ErrorLogConsumer<Any> = ErrorLogConsumer()
    }
}
