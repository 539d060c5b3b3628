/*
 * Sends GET or POST requests through a lazily created service bound to the live base url and turns
 * each outcome into a callback. A successful response is cast to a JsonObject and wrapped in a
 * NativeCallBackBean with errorCode 0. A failure is rewrapped as a new Throwable that holds only
 * the original's toString text. Each subscription is passed to addDispose, and the GET and POST
 * consumer pairs have identical bodies.
 */
package com.quarizo.snddlive.view.ppt.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.requestDDResponse
import com.quarizo.snddlive.view.ppt.NativeCallBackBean
import com.google.gson.JsonObject
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

/**
 * Forwards GET/POST requests on the live base url and reports the JSON result as a [NativeCallBackBean].
 */
class NativeCallRepository : LiveDataBaseRepository() {

    /**
     * Built on first request, so the environment's liveBaseUrl is read at that point rather than
     * when the repository is constructed.
     */
    private val mService by lazy {
        createService(DDBaseService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    fun requestGet(url: String, datas: Map<String, String>, callBack: LoadDataCallback<NativeCallBackBean>) {
        val sub = requestDDResponse(mService.commonGet(url, datas))
            .subscribe(GetSuccessConsumer(callBack), GetErrorConsumer(callBack))
        // Nothing else keeps a reference to the subscription; it is handed to the base
        // repository's addDispose.
        addDispose(sub)
    }


    /**
     * Same flow as requestGet, but the map goes through commonPost and the Post consumers receive
     * the result.
     */
    fun requestPost(url: String, datas: Map<String, String>, callBack: LoadDataCallback<NativeCallBackBean>) {
        val sub = requestDDResponse(mService.commonPost(url, datas))
            .subscribe(PostSuccessConsumer(callBack), PostErrorConsumer(callBack))
        addDispose(sub)
    }

    class GetSuccessConsumer constructor(private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<Any> {
        override fun accept(res: Any) {
            // The cast is unchecked: any emitted value that is not a JsonObject throws
            // ClassCastException inside the consumer.
            handleSuccess(res as JsonObject)
        }

        private fun handleSuccess(it: JsonObject) {
            callback.onDataSuccess(
                SuccessModel(NativeCallBackBean(errorCode = 0, data = it))
            )
        }
    }

    class GetErrorConsumer constructor(private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<Any> {
        override fun accept(res: Any) {
            handleError(res as Throwable)
        }

        private fun handleError(it: Throwable) {
            // Only the toString text survives. For example, an IOException with message "timeout"
            // becomes a plain Throwable with message "java.io.IOException: timeout", losing its
            // type and stack trace.
            callback.onDataNotAvailable(
                ErrorModel(Throwable(it.toString()))
            )
        }
    }

    class PostSuccessConsumer constructor(private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<Any> {
        override fun accept(res: Any) {
            // Same unchecked JsonObject cast as the GET success path.
            handleSuccess(res as JsonObject)

        }

        private fun handleSuccess(it: JsonObject) {
            callback.onDataSuccess(
                SuccessModel(NativeCallBackBean(errorCode = 0, data = it))
            )
        }
    }

    class PostErrorConsumer constructor(private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<Any> {
        override fun accept(res: Any) {
            handleError(res as Throwable)
        }

        private fun handleError(it: Throwable) {

            // Same message-only conversion as the GET error path.
            callback.onDataNotAvailable(
                ErrorModel(Throwable(it.toString()))
            )
        }
    }
}
