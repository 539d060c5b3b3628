/*
 * Logs each Throwable and then hands its possibly null message to the optional onError callback;
 * with no callback it only logs.
 */
package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

class ForwardErrorConsumer(private val onError: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        handleError(error)
    }

    fun handleError(error: Throwable) {
        ThrowableLogger.log(error)
        onError?.invoke(error.message)
    }


}
