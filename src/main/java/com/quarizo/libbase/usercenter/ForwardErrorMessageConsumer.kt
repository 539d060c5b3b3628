package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

class ForwardErrorMessageConsumer(private val onError: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    fun handleError(t: Throwable) {
        // Logged before forwarding, so the log survives a throwing callback.
        ThrowableLogger.log(t)
        onError?.invoke(t.message)
    }

}
