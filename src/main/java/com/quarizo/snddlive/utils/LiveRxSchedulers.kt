package com.quarizo.snddlive.utils

import com.quarizo.snddlive.api.ApiException
import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.netservices.IGCLiveServices.LeaveRoomResponse
import io.reactivex.FlowableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Thread hops of the live room's streams: work on the io scheduler, results on the main thread,
 * and the unwrapping of the live server's envelope (code 0 is success).
 */
object LiveRxSchedulers {

    /** Subscribes on io and delivers on the main thread. */
    @JvmStatic
    fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The same transformer as rxSchedulerHelper, under the name other callers use.
     */
    @JvmStatic
    fun <T> applySchedulers(): FlowableTransformer<T, T> = rxSchedulerHelper()

    object MainThread {

        /** The main-thread scheduler. */
        @JvmStatic
        fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

        @JvmStatic
        fun get(): Scheduler = scheduler()

        @JvmStatic
        fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> = LiveRxSchedulers.rxSchedulerHelper()

        /** Runs the upstream on the io scheduler. */
        @JvmStatic
        fun <T> io(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
        }

        /**
         * On the main thread, passes the envelope's data on when the code is 0; any other code (or
         * a missing code or data) fails with an ApiException carrying the server's code and message.
         */
        @JvmStatic
        fun <T> main(): FlowableTransformer<ApiResponse<T>, T> = FlowableTransformer { upstream ->
            upstream.observeOn(AndroidSchedulers.mainThread()).map { response ->
                checkCode(response)
                // A code of 0 with no data still fails, with NO_DATA_CODE, so subscribers never
                // receive null.
                response.data ?: throw ApiException(NO_DATA_CODE, response.message ?: "")
            }
        }

        /** As [main], for calls whose answer has no body: a success gives an empty LeaveRoomResponse. */
        @JvmStatic
        fun <T> mainEmpty(): FlowableTransformer<ApiResponse<T>, LeaveRoomResponse> = FlowableTransformer { upstream ->
            upstream.observeOn(AndroidSchedulers.mainThread()).map { response ->
                checkCode(response)
                // The data is dropped, so a null data passes here where main would fail.
                LeaveRoomResponse()
            }
        }

        private fun checkCode(response: ApiResponse<*>) {
            val code = response.code
            // A missing code counts as failure, and the ApiException then carries an empty code.
            // The throw happens after observeOn, so on the main thread.
            if (code == null || code != 0) {
                throw ApiException(code?.toString() ?: "", response.message ?: "")
            }
        }

        private const val NO_DATA_CODE = "9996"
    }
}
