package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        handleError(it)
    }

    /**
     * Only logs; callers get no callback.
     */
    fun handleError(it: Throwable) {
        ThrowableLogger.log(it)
    }

}
