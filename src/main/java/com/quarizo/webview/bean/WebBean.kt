package com.quarizo.webview.bean

/**
 * One call of a web page through the JS bridge: the handler [name], its [params] as JSON text
 * (null when the page sent none) and the name of the page's callback, if any.
 */
data class WebBean(
        val name: String?,
        val params: String?,
        val callName: String? = null
)
