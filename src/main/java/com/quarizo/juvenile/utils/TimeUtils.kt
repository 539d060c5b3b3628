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

    /**
     * A server time as the message lists show it, yyyy-MM-dd HH:mm; the input is either
     * "yyyy-MM-dd HH:mm[:ss]" / "yyyy-MM-dd" or epoch seconds/milliseconds. Null or blank gives "",
     * text that is no time is returned as it is.
     */
    @JvmStatic
    fun formatTime(time: String?): String {
        val date = parse(time) ?: return time?.trim() ?: ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
    }

    /**
     * The day of a server time, yyyy-MM-dd (messages are grouped by it); same inputs as formatTime.
     */
    @JvmStatic
    fun formatDate(time: String?): String {
        val date = parse(time) ?: return time?.trim() ?: ""
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    /**
     * Reads a server time: digits are epoch seconds (10 or fewer digits) or milliseconds,
     * otherwise one of the date patterns the servers send; null when it is neither.
     */
    @JvmStatic
    fun parse(time: String?): Date? {
        val text = time?.trim()
        if (text.isNullOrEmpty()) {
            return null
        }
        if (text.all { it.isDigit() }) {
            // Null when there are too many digits for a Long; the whole parse is then null.
            val value = text.toLongOrNull() ?: return null
            // Example: "1700000000" has 10 digits and is multiplied by 1000; a 13-digit value is
            // already milliseconds.
            return Date(if (text.length <= 10) value * 1000 else value)
        }
        // Longest pattern first: parse reads only the start of the text, so "yyyy-MM-dd" would
        // accept "2024-03-01 10:00" and drop the time.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            // Non-lenient, so month 13 or day 32 fail instead of rolling into the next month.
            format.isLenient = false
            try {
                return format.parse(text) ?: continue
            } catch (e: java.text.ParseException) {
                // try the next pattern
            }
        }
        return null
    }
}
