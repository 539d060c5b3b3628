/*
 * Adapts an RxJava subscription to two optional lambdas: each emitted item goes to the success
 * lambda, and any error becomes a string code plus message for the failure lambda. Completion does
 * nothing.
 */
package com.quarizo.snddlive.api

import android.text.TextUtils

internal class CallbackSubscriber<T>(success: ((t: T) -> Unit)? = null, failed: ((code: String, msg: String) -> Unit)? = null) : io.reactivex.subscribers.DisposableSubscriber<T>() {
    // 自定义错误信息
    private var customErrorMessage: String? = null
    // 服务器错误代码
    private val serverErrorCode = "9999"
    // 未知错误代码
    private val unknownErrorCode = "9998"
    // 自定义错误代码
    private val customErrorCode = "9997"

    private var onSuccessCallback: ((t: T) -> Unit)? = success
    private var onFailedCallback: ((code: String, msg: String) -> Unit)? = failed

    /**
     * Fires once per emitted item; with no success lambda, items are dropped.
     */
    override fun onNext(res: T) {
        onSuccessCallback?.invoke(res)
    }

    override fun onError(t: Throwable) {
        // An ApiException keeps its own code and message; an HttpException maps to 9999 with its
        // status message, and anything else maps to 9998.
        when {
            customErrorMessage != null && !TextUtils.isEmpty(customErrorMessage) ->
                onFailedCallback?.invoke(customErrorCode, customErrorMessage!!)
            t is ApiException ->
                run {
                    onFailedCallback?.invoke(t.code, t.msg)
                }
            t is retrofit2.HttpException ->
                run {
                    onFailedCallback?.invoke(serverErrorCode, "数据加载失败ヽ(≧Д≦)ノ${t.message()}")
                }
            else ->
                run {
                    onFailedCallback?.invoke(unknownErrorCode, "未知错误ヽ(≧Д≦)ノ${t.message}")
                }
        }
    }

    override fun onComplete() {}
}
