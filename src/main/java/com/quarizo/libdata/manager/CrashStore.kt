/*
 * Keeps a crash count, a crash time and a first-crash flag in one private preferences file, and
 * writes each value synchronously through a single shared editor.
 */
package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences

class CrashStore constructor(context: Context) {

    private val crashCountKey = "KEY_CRASH_COUNT"

    private val crashTimeKey = "KEY_CRASH_TIME"

    private val crashFirstKey = "KEY_CRASH_FIRST"

    private val preferences: SharedPreferences = context.getSharedPreferences("dd_sp_file_crash_count", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor = preferences.edit()

    fun setCrashCount(count: Int) {
        editor.putInt(crashCountKey, count)
        editor.commit()
    }

    fun getCrashCount(): Int = preferences.getInt(crashCountKey, 0)

    fun setCrashTime(time: Long) {
        editor.putLong(crashTimeKey, time)
        editor.commit()
    }

    /**
     * With no stored time, this returns the current clock, so each read before the first
     * setCrashTime gives a different value.
     */
    fun getCrashTime(): Long = preferences.getLong(crashTimeKey, System.currentTimeMillis())

    fun setCrashFirst(first: Boolean) {
        editor.putBoolean(crashFirstKey, first)
        editor.commit()
    }

    /**
     * Reads true until setCrashFirst stores a value.
     */
    fun isCrashFirst(): Boolean = preferences.getBoolean(crashFirstKey, true)
}
