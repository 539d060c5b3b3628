/*
 * An RxJava error callback that logs each Throwable's toString at error level, without a stack
 * trace.
 */
package com.quarizo.livepanel.ui.liveplayback.activity

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

object LearnRecordErrorConsumer : Consumer<Throwable> {

    override fun accept(data: Throwable) {
        logException(data)
    }

    fun logException(data: Throwable) {
        Logger.e("   data.exception   =" + data.toString())
    }
}
