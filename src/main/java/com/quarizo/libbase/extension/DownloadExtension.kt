/*
 * Hands out GsonHolder's Gson, callable from Java as a static method.
 */
package com.quarizo.libbase.extension

import com.google.gson.Gson

/**
 * 下载与截图回调里使用的共享 Gson.
 */
object DownloadExtension {
    @JvmStatic
    val gson: Gson
        get() = GsonHolder.gson
}
