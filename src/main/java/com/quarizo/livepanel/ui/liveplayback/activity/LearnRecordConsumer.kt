/*
 * An RxJava success callback that writes one error-level log line whenever a response arrives.
 */
package com.quarizo.livepanel.ui.liveplayback.activity

import com.quarizo.libbase.net.ApiResponse
import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer
import retrofit2.Response

object LearnRecordConsumer : Consumer<Response<ApiResponse<Any>>> {

    override fun accept(data: Response<ApiResponse<Any>>) {
        logLearnRecord(data)
    }

    fun logLearnRecord(data: Response<ApiResponse<Any>>) {
        // The response argument is never read; only a constant marker line is logged.
        Logger.e("   data--->learnRecord")
    }
}
