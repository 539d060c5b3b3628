/*
 * Answers page prompt and alert dialogs by confirming them at once, so the script continues
 * without user input.
 */
package com.quarizo.juvenile.business.h5

import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * 自动确认 JS 的 prompt 与 alert 对话框
 */
class JsDialogChromeClient internal constructor() : WebChromeClient() {

    override fun onJsPrompt(webView: WebView?, url: String?, message: String?, defaultValue: String?, jsPromptResult: JsPromptResult?): Boolean {
        // When jsPromptResult is null nothing is confirmed, yet true is still returned.
        jsPromptResult?.confirm()
        // Returning true tells the WebView this client handled the dialog.
        return true
    }

    override fun onJsAlert(webView: WebView?, url: String?, message: String?, jsResult: JsResult?): Boolean {
        jsResult?.confirm()
        return true
    }
}
