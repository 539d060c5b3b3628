package com.quarizo.webview.utils

/**
 * Settings shared by the app's web views.
 */
object IGCWebViewConstants {

    /**
     * Script put into a page when it asks through a JavaScript prompt (see JsPromptChromeClient);
     * null or empty puts in nothing.
     */
    @JvmStatic
    var toLoadJs: String? = null
}
