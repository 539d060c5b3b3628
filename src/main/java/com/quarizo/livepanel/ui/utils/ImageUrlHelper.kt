package com.quarizo.livepanel.ui.utils

/**
 * Builds the url of a scaled picture: a web picture gets the image service's resize parameters
 * (mode such as "m_mfit" or "m_lfit", width and height in px); a local file path is kept as it is.
 */
object ImageUrlHelper {

    @JvmStatic
    fun buildUrl(url: String?, mode: String, width: Int, height: Int): String {
        // Null or empty gives an empty string.
        if (url.isNullOrEmpty()) return ""
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url
        // A url already carrying processing parameters is kept, so they are never added twice.
        if (url.contains("x-oss-process=")) return url
        // A url that already has a query gets "&", otherwise "?".
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}x-oss-process=image/resize,$mode,w_$width,h_$height"
    }
}
