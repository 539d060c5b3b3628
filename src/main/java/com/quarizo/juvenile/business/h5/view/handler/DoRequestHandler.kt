/*
 * Answers a web page's request bridge call by parsing its parameters into a DoRequestBean,
 * performing a GET or POST through H5DataRepository, and sending the outcome back to the page as
 * JSON through the JsHandlerCallBack given with the call. jsHandler is the entry point. The
 * repository calls back into an anonymous LoadDataCallback, which routes success to sendResult and
 * failure to sendError, and both reply under the same doRequestKey name. Every method first asks
 * PatchProxy whether an installed patch handles it; if one does, the method returns the patch's
 * result and skips its own body.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.text.TextUtils
import com.quarizo.juvenile.business.h5.model.bean.DoRequestBean
import com.quarizo.juvenile.business.h5.model.bean.NativeCallBackBean
import com.quarizo.juvenile.business.h5.model.repository.H5DataRepository
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.InitModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DoRequestHandler : AbsJsHandler {
    /**
     * Created with the handler and reused for every request it serves, for both get and post;
     * destroy does not release it.
     */
    private val repository: H5DataRepository = H5DataRepository()

    /**
     * The key returned here must equal params.name in jsHandler, or every call is dropped there.
     */
    override fun getKey(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6752,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return JsHandlerNames.doRequestKey
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(params, jsHandlerCallBack), this, changeQuickRedirect, false, 6754,
                arrayOf(WebBean::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null params, or a call named for another handler, returns without calling
        // jsHandlerCallBack at all, unlike the empty-url case below, which does reply.
        if (params == null || params.name != JsHandlerNames.doRequestKey) return
        val bean = JsMessageUtil.parseParams(params.params, DoRequestBean::class.java)
        // TextUtils.isEmpty is true for both null and "", so either one is reported to the page as
        // "url is Empty" and never reaches the repository.
        if (TextUtils.isEmpty(bean.url)) {
            sendError("url is Empty", jsHandlerCallBack)
            return
        }
        // Matching is exact and case-sensitive: only "get" and "post" send a request, and any
        // other method, "GET" included, ends here with no reply to the page.
        when (bean.method) {
            "get" -> {
                // The from parameter is appended to the url before the request, and bean.data is
                // passed to the repository as given.
                repository.getData(appendFromParam(bean.url), bean.data, object :
                    LiveDataBaseRepository.LoadDataCallback<NativeCallBackBean> {
                    // Inside this object the name changeQuickRedirect resolves to this field
                    // rather than the companion's, so the PatchProxy checks in these callbacks
                    // read this object's own field.
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onDataSuccess(successModel: SuccessModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(successModel), this, changeQuickRedirect, false, 6759,
                                arrayOf(SuccessModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // successModel.data is handed to sendResult, which serializes it and
                        // replies under doRequestKey.
                        sendResult(successModel.data, jsHandlerCallBack)
                    }

                    override fun onDataNotAvailable(errorModel: ErrorModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(errorModel), this, changeQuickRedirect, false, 6760,
                                arrayOf(ErrorModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // An error with no Throwable, or one with no message, still produces a
                        // reply whose error text is an empty string.
                        sendError(errorModel.error?.message ?: "", jsHandlerCallBack)
                    }

                    // Loading and init states send nothing to the page; only success and failure
                    // produce a reply.
                    override fun onDataLoading(loadingModel: LoadingModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(loadingModel), this, changeQuickRedirect, false, 6761,
                                arrayOf(LoadingModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                    }

                    override fun onDataInit(initModel: InitModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(initModel), this, changeQuickRedirect, false, 6762,
                                arrayOf(InitModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                    }
                })
            }
            "post" -> {
                // Same flow as the get branch but through postData; the callbacks differ only in
                // the numbers they pass to PatchProxy.
                repository.postData(appendFromParam(bean.url), bean.data, object :
                    LiveDataBaseRepository.LoadDataCallback<NativeCallBackBean> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onDataSuccess(successModel: SuccessModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(successModel), this, changeQuickRedirect, false, 6763,
                                arrayOf(SuccessModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        sendResult(successModel.data, jsHandlerCallBack)
                    }

                    override fun onDataNotAvailable(errorModel: ErrorModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(errorModel), this, changeQuickRedirect, false, 6764,
                                arrayOf(ErrorModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        sendError(errorModel.error?.message ?: "", jsHandlerCallBack)
                    }

                    override fun onDataLoading(loadingModel: LoadingModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(loadingModel), this, changeQuickRedirect, false, 6765,
                                arrayOf(LoadingModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                    }

                    override fun onDataInit(initModel: InitModel<NativeCallBackBean>) {
                        if (PatchProxy.proxy(arrayOf(initModel), this, changeQuickRedirect, false, 6766,
                                arrayOf(InitModel::class.java), Void.TYPE).isSupported) {
                            return
                        }
                    }
                })
            }
        }
    }

    /**
     * Only the patch hook runs here, so events delivered to this handler are ignored.
     */
    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(any, jsHandlerCallBack), this, changeQuickRedirect, false, 6755,
                arrayOf(Any::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    private fun sendResult(bean: NativeCallBackBean, back: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(bean, back), this, changeQuickRedirect, false, 6756,
                arrayOf(NativeCallBackBean::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        // The page receives Gson's JSON of bean under doRequestKey, the same name sendError uses,
        // so success and failure both reach the page under one name.
        back.nativeCallBack(JsHandlerNames.doRequestKey, GsonHolder.gson.toJson(bean))
    }

    private fun sendError(errorMsg: String, back: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(errorMsg, back), this, changeQuickRedirect, false, 6757,
                arrayOf(String::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        // Errors use the same NativeCallBackBean shape as successes, built from 0 and a JsonObject
        // holding only "error". For an empty url that value is "url is Empty"; for a failed
        // request with no message it is an empty string.
        back.nativeCallBack(JsHandlerNames.doRequestKey, GsonHolder.gson.toJson(NativeCallBackBean(0, JsonObject().apply {
            addProperty("error", errorMsg)
        })))
    }

    /**
     * 往请求里添加from参数 目前所有的都是"FE"
     */
    private fun appendFromParam(url: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 6758,
            arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Example: "/api/list" becomes "/api/list?from=FE", and "/api/list?id=3" becomes
        // "/api/list?id=3&from=FE". A "?" anywhere in the url decides the separator. An existing
        // from parameter is not checked for, so such a url ends up with two of them.
        return if (url.contains("?")) {
            "$url&from=FE"
        } else {
            "$url?from=FE"
        }
    }

    /**
     * There is no patch hook and nothing is released; the repository and any request already sent
     * are left as they are.
     */
    override fun destroy() {}

    /**
     * No setup runs beyond the patch hook, and this callback is not stored; jsHandler uses the
     * callback passed with each call.
     */
    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(jsHandlerCallBack), this, changeQuickRedirect, false, 6753,
                arrayOf(JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
    }
    /**
     * Every method of this class, but not the anonymous callbacks, passes this field to
     * PatchProxy; while it is null, their normal bodies run.
     */
    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
