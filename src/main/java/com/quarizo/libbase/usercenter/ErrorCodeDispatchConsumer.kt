package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

class ErrorCodeDispatchConsumer(private val onErrorCode: (() -> Unit)?,
                                private val onError: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        handleError(error)
    }

    // error code 10006 has its own callback; any other error is forwarded and logged
    fun handleError(error: Throwable) {
        // Compared as text, so only a message of exactly "10006" matches; a null message goes to
        // the other branch.
        if (error.message == 10006.toString()) {
            // This branch neither logs nor calls onError.
            onErrorCode?.invoke()
        } else {
            // The message may be null.
            onError?.invoke(error.message)
            error.let { ThrowableLogger.log(it) }
        }
    }

}
