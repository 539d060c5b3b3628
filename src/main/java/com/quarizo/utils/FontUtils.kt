/*
 * Keeps asset typefaces in a companion-held map and locks it for the whole lookup, so the check,
 * the load and the store happen as one step.
 */
package com.quarizo.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/**
 * 读取 assets 里的字体; 同一路径只加载一次. 字体文件不存在或无法读取时返回系统默认字体.
 */
class FontUtils {
    companion object {
        private const val TAG = "FontUtils"

        private val cache = HashMap<String, Typeface>()

        @JvmStatic
        fun getTypeface(context: Context, assetPath: String): Typeface {
            synchronized(cache) {
                cache[assetPath]?.let { return it }
                val typeface = try {
                    Typeface.createFromAsset(context.applicationContext.assets, assetPath)
                } catch (e: RuntimeException) {
                    Log.w(TAG, "font not found: $assetPath", e)
                    // DEFAULT is returned without being cached, so a missing path is tried again
                    // on every call.
                    return Typeface.DEFAULT
                }
                cache[assetPath] = typeface
                return typeface
            }
        }
    }
}
