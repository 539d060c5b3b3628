/*
 * Performs HTTP requests for the web page and returns their results through the JS bridge.
 * jsHandler accepts only messages named IGCConstants.lyDoRequest and parses them into a
 * DoRequestBean. It tags the URL with from=FE and hands it to NativeCallRepository as a GET or a
 * POST. The repository callback then serializes either the response bean or an error wrapper to
 * JSON and sends it back under the same lyDoRequest name, so the page gets successes and failures
 * on one channel.
 */
package com.quarizo.snddlive.view.ppt

import android.text.TextUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.InitModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.view.ppt.repository.NativeCallRepository
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.JsonObject

class NativeRequestHandler : AbsJsHandler {

    constructor()

    /**
     * One repository per handler instance, shared by every GET and POST this handler issues.
     */
    private val repository: NativeCallRepository = NativeCallRepository()

    override fun getKey(): String {
        return IGCConstants.lyDoRequest
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (params != null &&
            params.name == IGCConstants.lyDoRequest
        ) {
            val bean = JsMessageUtil.parse(params.params, DoRequestBean::class.java)
            // A null or empty url goes back to the page as an error, and no request is made.
            if (TextUtils.isEmpty(bean.url)) {
                sendError("url is Empty", jsHandlerCallBack)
                return
            }
            // Matching is exact and case-sensitive, so any method other than "get" or "post" sends
            // nothing back to the page.
            when (bean.method) {
                "get" ->
                    repository.requestGet(buildUrl(bean.url), bean.data,
                        object : LiveDataBaseRepository.LoadDataCallback<NativeCallBackBean> {
                            override fun onDataSuccess(value: SuccessModel<NativeCallBackBean>) {
                                sendResult(value.data, jsHandlerCallBack)
                            }

                            override fun onDataLoading(loadingModel: LoadingModel<NativeCallBackBean>) {

                            }

                            override fun onDataInit(initModel: InitModel<NativeCallBackBean>) {
                            }

                            // A null error message becomes an empty string, so the page still
                            // receives an error object.
                            override fun onDataNotAvailable(errorModel: ErrorModel<NativeCallBackBean>) {
                                sendError(errorModel.error.message ?: "", jsHandlerCallBack)
                            }

                        })
                "post" ->
                    repository.requestPost(buildUrl(bean.url), bean.data,
                        object : LiveDataBaseRepository.LoadDataCallback<NativeCallBackBean> {
                            override fun onDataSuccess(value: SuccessModel<NativeCallBackBean>) {
                                sendResult(value.data, jsHandlerCallBack)
                            }

                            override fun onDataLoading(loadingModel: LoadingModel<NativeCallBackBean>) {

                            }

                            override fun onDataInit(initModel: InitModel<NativeCallBackBean>) {
                            }

                            override fun onDataNotAvailable(errorModel: ErrorModel<NativeCallBackBean>) {
                                sendError(errorModel.error.message ?: "", jsHandlerCallBack)
                            }

                        })
            }
        }
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {

    }

    override fun destroy() {
    }

    /**
     * Adds from=FE as a further query parameter when the url already has a "?", and otherwise
     * starts the query with it. For example, "a/b?x=1" becomes "a/b?x=1&from=FE" and "a/b" becomes
     * "a/b?from=FE".
     */
    private fun buildUrl(url: String): String {
        return if (url.contains("?")) {
            "$url&from=FE"
        } else {
            "$url?from=FE"
        }
    }

    private fun sendResult(bean: NativeCallBackBean, jsHandlerCallBack: JsHandlerCallBack) {
        val sendName = IGCConstants.lyDoRequest
        val gson = GsonHolder.gson.toJson(bean)
        jsHandlerCallBack.nativeCallBack(sendName, gson)
    }

    /**
     * Wraps the message as {"error": msg} in a NativeCallBackBean with 0 as its first argument, so
     * errors use the same bean shape and callback name as results.
     */
    private fun sendError(msg: String, jsHandlerCallBack: JsHandlerCallBack) {
        val errorObject = JsonObject()
        errorObject.addProperty("error", msg)
        val sendName = IGCConstants.lyDoRequest
        val gson = GsonHolder.gson
            .toJson(NativeCallBackBean(0, errorObject))
        jsHandlerCallBack.nativeCallBack(sendName, gson)
    }
}
