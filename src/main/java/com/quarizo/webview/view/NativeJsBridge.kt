/*
 * Two-way JavaScript bridge: the page calls the @JavascriptInterface methods, and native code
 * answers by evaluating script in the IGCWebView. Incoming messages are parsed by JsMessageUtil
 * and routed by name to the handler map on the webview, along with the JsHandlerCallBack. Outgoing
 * messages and callbacks both go through evaluateJs, which runs on the activity's UI thread.
 */
package com.quarizo.webview.view

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.tencent.smtt.sdk.ValueCallback

class NativeJsBridge(webview: IGCWebView, activity: Activity, jsHandlerCallBack: JsHandlerCallBack) {

    private var webview: IGCWebView? = webview
    private var activity: Activity? = activity
    private var jsHandlerCallBack: JsHandlerCallBack? = jsHandlerCallBack

    @JavascriptInterface
    fun getLaunchFrom():String{
        return when{
            // Returns "wechat" only when the activity exists and its cached state reports
            // isFromWechat; otherwise it returns an empty string.
            activity?.let { ManagerRegistry.getCachedState(it).isFromWechat() }?:false-> "wechat"
            else -> ""
        }

    }

    @JavascriptInterface
    fun IGC_Js2Native(params: String) {
        // The page calls this off the UI thread, so dispatch is posted to the UI thread.
        activity?.runOnUiThread {
            run {
                params.let {
                    // Messages that fail to parse, or whose name has no registered handler, are
                    // dropped silently.
                    JsMessageUtil.parse(it)?.let {
                        jsHandlerCallBack?.let { jb ->
                            webview?.jsHandler?.let { map ->
                                map[it.name]?.jsHandler(it, jb)
                            }
                        }
                    }
                }
            }
        }
    }

    fun sendToJs(name: String, data: String?, extra: String?) {
        val jsParams = JsMessageUtil.build(name, data, extra)
        Log.e("IGC_Native2Js", "jsParams===>IGC_Native2Js('$jsParams')")
        // The result callback is empty, so the script's return value is ignored.
        evaluateJs("IGC_Native2Js('$jsParams')", ValueCallback<String> { })
    }

    // 发送JS回调
    fun sendCallback(name: String, data: String) {
        // For example, name "onPay" with data "{a:1}" becomes IGC_NativeCallBack.onPay({a:1});
        // data is inserted as a raw JS expression.
        val jsParams = name +"(" + data + ")"
        // Call to js
        evaluateJs("IGC_NativeCallBack."+jsParams, ValueCallback<String> { })
    }

    /**
     * 在 UI 线程执行 JS，并把结果交给 callback
     *
     * @param script script
     * @param callback callback
     */
    private fun evaluateJs(script: String, callback: ValueCallback<String>) {
        activity?.runOnUiThread(Runnable {
            try {
                webview?.evaluateJavascript(script, object : ValueCallback<String> {
                    override fun onReceiveValue(s: String) {
                        callback.onReceiveValue(s)
                    }
                })
            } catch (e: Exception) {
                // Exceptions are printed and swallowed, so a failed evaluation does not propagate.
                e.printStackTrace()
            }

        })
    }
}
