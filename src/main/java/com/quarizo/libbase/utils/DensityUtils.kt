/*
 * Converts dp to pixels and reads screen width and density from a Context's display metrics,
 * caching the density after the first read.
 */
package com.quarizo.libbase.utils

import android.content.Context

/**
 * 屏幕密度工具类
 */
object DensityUtils {
    private var density: Float = 0.toFloat()

    @Deprecated("Replaced by ScreenUtils.getScreenWidth()")
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 28.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 获取设备分辨率密度
     */
    fun getDensity(context: Context): Float {
        if (density == 0f) {
            density = context.resources.displayMetrics.density
        }
        return density
    }
}
