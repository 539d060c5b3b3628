/*
 * Turns a signed count of seconds into a clock string. The absolute value is split into hours,
 * minutes and seconds, each padded to two digits, and a "- " prefix is added back for negative
 * input. Both overloads first let PatchProxy answer the call, and they compute the text only when
 * it reports no support.
 */
package com.quarizo.livepanel.ui.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Formats a number of seconds as mm:ss or HH:mm:ss; negative values get a "- " prefix.
 */
object TimeFormatter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun formatSeconds(seconds: Int): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(seconds), this, changeQuickRedirect, false, 12864, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // For 3725 seconds, hours = 1, minutes = 125 / 60 = 2 and sec = 5, which gives "01:02:05";
        // for -75 the result is "- 01:15".
        val absSeconds = Math.abs(seconds)
        // Hours are not capped at 24, so 90000 seconds gives "25:00:00".
        val hours = absSeconds / 3600
        val minutes = absSeconds % 3600 / 60
        val sec = absSeconds % 60 % 60

        val result = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, sec)
        } else {
            String.format("%02d:%02d", minutes, sec)
        }
        return if (seconds < 0) "- $result" else result
    }

    fun formatSeconds(seconds: Int, alawyHours: Boolean): String {
        // The patch layer receives booleans boxed as bytes
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(seconds, if (alawyHours) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 12865, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        val absSeconds = Math.abs(seconds)
        val hours = absSeconds / 3600
        val minutes = absSeconds % 3600 / 60
        val sec = absSeconds % 60 % 60


        // Hours are dropped only when they are zero and alawyHours is false; with alawyHours true,
        // 75 seconds gives "00:01:15".
        val result = if (hours <= 0 && !alawyHours) {
            String.format("%02d:%02d", minutes, sec)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, sec)
        }
        return if (seconds < 0) "- $result" else result
    }
}
