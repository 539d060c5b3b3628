/*
 * Stateless error consumer that only logs each Throwable through ThrowableLogger, with no rethrow
 * or callback.
 */
package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        handleError(error)
    }

    fun handleError(error: Throwable) {
        ThrowableLogger.log(error)
    }

}
