package com.quarizo.webview.utils

import com.tencent.smtt.sdk.WebView

/**
 * Runs the app's own scripts in a page.
 */
object IGCWebViewBridgeUtil {

    /**
     * Runs [script] in the page shown by [webView]; nothing runs for an empty script.
     */
    @JvmStatic
    fun webViewLoadLocalJs(webView: WebView?, script: String?) {
        if (webView == null || script.isNullOrEmpty()) {
            return
        }
        // The script's return value is dropped, because no callback is passed.
        webView.evaluateJavascript(script, null)
    }
}
