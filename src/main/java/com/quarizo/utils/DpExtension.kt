/*
 * Turns dp into pixels through TypedValue with the system display metrics; Java sees the Int and
 * Float extensions as DpExtension.dpOf.
 */
@file:JvmName("DpExtension")

package com.quarizo.utils

import android.content.res.Resources
import android.util.TypedValue

/*
 * dp 转 px, 以当前系统的屏幕密度计算. Int 的结果向零取整.
 */

private fun dpToPx(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

fun getDp(value: Float): Float = dpToPx(value)

/**
 * At a density of 2.625, 3 dp gives 7.875 px, returned as 7.
 */
fun getDp(value: Int): Int = dpToPx(value.toFloat()).toInt()

@JvmName("dpOf")
fun Int.getDp(): Int = dpToPx(this.toFloat()).toInt()

@JvmName("dpOf")
fun Float.getDp(): Float = dpToPx(this)
