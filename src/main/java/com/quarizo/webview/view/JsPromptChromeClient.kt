/*
 * Handles every JavaScript prompt by injecting the script held in IGCWebViewConstants.toLoadJs
 * when it is non-empty, then cancelling the prompt.
 */
package com.quarizo.webview.view

import android.text.TextUtils
import com.quarizo.webview.utils.IGCWebViewBridgeUtil
import com.quarizo.webview.utils.IGCWebViewConstants
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

open class JsPromptChromeClient : WebChromeClient() {

    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        // When toLoadJs is empty or null, injection is skipped, but the prompt is still cancelled.
        if (!TextUtils.isEmpty(IGCWebViewConstants.toLoadJs)) {
            IGCWebViewBridgeUtil.webViewLoadLocalJs(view, IGCWebViewConstants.toLoadJs)
        }
        result?.cancel()
        // Returning true marks the prompt as handled, so no dialog is shown.
        return true
    }
}
