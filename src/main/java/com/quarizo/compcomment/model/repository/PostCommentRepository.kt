/*
 * Posts user comments to two backends built from one service interface: module or chapter comments
 * go to the app's base URL, banner comments to its live base URL. Each post method builds an
 * observable, wraps it with requestEmpty, and subscribes a success consumer and a NetErrorHandler
 * subclass that both report to the caller's LoadDataCallback. The resulting disposable is passed
 * to addDispose.
 */
package com.quarizo.compcomment.model.repository

import android.support.annotation.Keep
import android.text.TextUtils
import com.quarizo.compcomment.model.service.DDCommentService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.requestEmpty
import com.google.gson.annotations.SerializedName
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class PostCommentRepository : LiveDataBaseRepository() {

    private val service = ServiceFactory.createService(DDCommentService::class.java, AppDelegate.getAppEnv().baseUrl)
    /**
     * Same interface as service; only the base URL differs.
     */
    private val courseService = ServiceFactory.createService(DDCommentService::class.java, AppDelegate.getAppEnv().liveBaseUrl)

    fun postComment(moduleType: String, modulePid: String,
                    chapterPid: String, commentContent: String,
                    callback: LoadDataCallback<EmptyResponse>) {
        // An empty moduleType is sent as 0, and "3" becomes 3; non-numeric text makes parseInt
        // throw before any request is made.
        val observable = service.postComment(if (!TextUtils.isEmpty(moduleType)) Integer.parseInt(moduleType) else 0, modulePid,
                chapterPid,
                commentContent)
        val disposable = requestEmpty(observable)
                .subscribe(CommentSuccess(callback), CommentError(callback))
        disposable.addDispose()
    }


    fun postBannerComment(commentId: String, commentContent: String, callback: LoadDataCallback<Any?>) {
        // Both values travel in a Commment, whose serialized keys match its field names.
        val comment = Commment(commentId, commentContent)
        val observable = courseService.postBannerComment(comment);
        val disposable = requestEmpty(observable)
                .subscribe(BannerCommentSuccess(callback), BannerCommentError(callback))
        disposable.addDispose()
    }

    /**
     * Ignores the response content and always delivers a new EmptyResponse.
     */
    class CommentSuccess(private val callback: LoadDataCallback<EmptyResponse>) : Consumer<Any> {
        override fun accept(response: Any) {
            deliverSuccess(response as EmptyResponse?)
        }

        private fun deliverSuccess(response: EmptyResponse?) {
            callback.onDataSuccess(SuccessModel(EmptyResponse()))
        }

    }

    /**
     * Unlike CommentSuccess, this passes the cast response itself, which may be null.
     */
    class BannerCommentSuccess(private val callback: LoadDataCallback<Any?>) : Consumer<Any> {
        override fun accept(t: Any?) {
            deliverSuccess(t as EmptyResponse?)
        }

        private fun deliverSuccess(response: EmptyResponse?) {
            callback.onDataSuccess(SuccessModel(response))
        }
    }


    class BannerCommentError(private val callback: LoadDataCallback<Any?>) : NetErrorHandler() {
        /**
         * Runs the base handler first, then reports the message to the callback.
         */
        override fun onCommonError(message: String?) {
            super.onCommonError(message)
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    class CommentError(private val callback: LoadDataCallback<EmptyResponse>) : NetErrorHandler() {
        /**
         * Skips the base handler and only reports the message.
         */
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    @Keep
    data class Commment(@SerializedName("commentId") var commentId: String = "",
                        @SerializedName("commentContent") var commentContent: String = "")

}
