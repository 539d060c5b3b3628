/*
 * An error consumer for the learning-log upload: each Throwable is appended to a fixed message and
 * written through Logger.e.
 */
package com.quarizo.bizwidget.demandplayer

import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

/**
 * 上报学习报错
 */
object LearnLogUploadErrorLogger : Consumer<Throwable> {
    /**
     * Logs the failure instead of rethrowing, so a failed learning-log upload does not crash.
     */
    override fun accept(throwable: Throwable) {
        Logger.e("视频上报日志错误$throwable")
    }
}
