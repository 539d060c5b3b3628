package com.quarizo.webview.viewmodel

import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack

/**
 * One function a web page can call through the JS bridge, found by its [getKey] (the name the
 * page sends).
 */
interface AbsJsHandler {

    /** The name the page calls this handler by. */
    fun getKey(): String

    /** The web view got its host; called before any call of the page reaches the handler. */
    fun initHandler(jsHandlerCallBack: JsHandlerCallBack)

    /** A call of the page whose name is [getKey]. */
    fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack)

    /** An app event (login, payment, share...) the host hands on to the handler. */
    fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack)

    /** The web view is going away. */
    fun destroy()
}
