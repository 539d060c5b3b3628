/*
 * Wraps another WebViewClient and forwards page start, page finish, load error and SSL error
 * callbacks to it unchanged. After every page finish it also runs a script that sets the document
 * body's background color. Callbacks not overridden here use the WebViewClient defaults, not the
 * wrapped client. EvaluateCallback receives the script's result and passes it to onResult.
 */
package com.quarizo.livepanel.ui.watchlive.ppt

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class DelegatingWebViewClient(private val client: WebViewClient) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        client.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The wrapped client's handler runs first, and the background script runs after it.
        client.onPageFinished(view, url)
        // 页面加载完成后设置背景色
        view?.evaluateJavascript("javascript:document.body.style.backgroundColor='#FEFBF5';", EvaluateCallback)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        client.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Whether the page proceeds or cancels after an SSL error is left to the wrapped client's
        // use of handler.
        client.onReceivedSslError(view, handler, error)
    }

    /**
     * A single shared instance serves every evaluateJavascript call.
     */
    object EvaluateCallback : ValueCallback<String> {

        override fun onReceiveValue(value: String?) {
            onResult(value)
        }

        fun onResult(value: String?) {
        }
    }
}
