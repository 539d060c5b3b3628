/*
 * Accepts any non-empty string starting with "http", which covers "https" as well.
 */
package com.quarizo.libdownload.util

import android.text.TextUtils

internal object UrlValidator {
    fun isHttpUrl(url: String): Boolean {
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))
    }
}
