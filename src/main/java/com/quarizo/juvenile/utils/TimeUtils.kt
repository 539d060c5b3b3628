package com.quarizo.juvenile.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * Today's local date as yyyy-MM-dd, e.g. 2024-03-01; used to key counters that reset daily.
     */
    @JvmStatic
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
