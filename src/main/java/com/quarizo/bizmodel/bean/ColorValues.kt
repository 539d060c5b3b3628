package com.quarizo.bizmodel.bean

import android.graphics.Color

/**
 * Colours in the theme beans come from the server as "#RRGGBB" / "#AARRGGBB" strings (a "0x"
 * prefix or a bare hex string is accepted too); an absent or unreadable value gives the fallback.
 */
internal fun parseColorOr(value: String?, fallback: Int): Int {
    if (value.isNullOrBlank()) return fallback
    // Each prefix is stripped at most once: " 0xff8800 " becomes "#ff8800", and "#0xff8800" is
    // read the same way.
    val hex = value.trim().removePrefix("#").removePrefix("0x").removePrefix("0X")
    return try {
        Color.parseColor("#$hex")
    } catch (e: IllegalArgumentException) {
        fallback
    }
}
