/*
 * Open, empty subclass of the smtt WebViewClient that overrides no methods.
 */
package com.quarizo.webview.view

import com.tencent.smtt.sdk.WebViewClient

open class IGCWebViewClient :WebViewClient()
