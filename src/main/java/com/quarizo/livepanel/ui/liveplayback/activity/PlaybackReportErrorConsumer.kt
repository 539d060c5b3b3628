/*
 * An RxJava error callback that logs each Throwable's toString at error level after a fixed
 * prefix.
 */
package com.quarizo.livepanel.ui.liveplayback.activity

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

object PlaybackReportErrorConsumer : Consumer<Throwable> {

    override fun accept(data: Throwable) {
        logReportError(data)
    }

    fun logReportError(data: Throwable){
        Logger.e("视频回播上报日志错误" + data.toString())
    }
}
