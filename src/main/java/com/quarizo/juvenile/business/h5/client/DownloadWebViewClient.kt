package com.quarizo.juvenile.business.h5.client

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.view.IGCWebViewClient
import com.tencent.smtt.sdk.WebView

/**
 * The web client of the H5 screen. Web pages (http, https) load in the view; any other link
 * (tel:, mailto:, the WeChat and Alipay apps, app downloads) is handed to the system. A page that
 * hands off to a payment app marks [paymentSucceeded], after which back closes the screen instead
 * of returning to the payment page. A given title shows at once; with none given, the screen shows
 * the page's own title once the page has loaded.
 */
class DownloadWebViewClient(
        private val title: String?,
        private val activity: Activity?,
        private val jsHandlerCallBack: JsHandlerCallBack?
) : IGCWebViewClient() {

    /**
     * The type allows null, but only false or true is ever stored.
     */
    var paymentSucceeded: Boolean? = false
        private set

    init {
        // A given title is set before any page loads, and onPageFinished never replaces it.
        if (!title.isNullOrEmpty()) {
            jsHandlerCallBack?.setPageTitle(title)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        // Returning false lets the view load these itself, so about: and javascript: links never
        // reach the system.
        if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "javascript") {
            return false
        }
        if (url.startsWith("weixin://wap/pay") || scheme == "alipays" || scheme == "alipay") {
            // Set before the hand-off, so it holds even when no app takes the link.
            paymentSucceeded = true
        }
        // With no activity the link is still consumed. Returning true stops the view from loading
        // a scheme it cannot show.
        val host = activity ?: return true
        try {
            host.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // no app on the device takes the link; the page stays as it is
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (title.isNullOrEmpty()) {
            val pageTitle = view.title
            // An empty title, or one that is just the URL, is not shown.
            if (!pageTitle.isNullOrEmpty() && pageTitle != url) {
                jsHandlerCallBack?.setPageTitle(pageTitle)
            }
        }
    }
}
