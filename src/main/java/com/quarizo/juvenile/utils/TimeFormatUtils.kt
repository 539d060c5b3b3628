/*
 * Makes a short list label from a server time read by TimeUtils.parse, choosing the pattern by
 * comparing its year and day of year with now.
 */
package com.quarizo.juvenile.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Short times for list rows: today "HH:mm", yesterday "昨天", this year "MM-dd", else "yyyy-MM-dd".
 */
object TimeFormatUtils {

    @JvmStatic
    fun format(time: String?): String {
        val date = TimeUtils.parse(time) ?: return time?.trim() ?: ""
        val then = Calendar.getInstance().apply { this.time = date }
        val now = Calendar.getInstance()
        val sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        // Now on day 61 and the time on day 60 gives 1; a later day this year gives a negative
        // value and falls to MM-dd.
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayDiff == 0 -> "HH:mm"
            sameYear && dayDiff == 1 -> return "昨天"
            sameYear -> "MM-dd"
            else -> "yyyy-MM-dd"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
