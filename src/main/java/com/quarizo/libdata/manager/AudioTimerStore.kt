package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences

class AudioTimerStore constructor(context: Context) {

    private val timerKey = "KEY_AUDIO_TIMER"

    private val preferences: SharedPreferences = context.getSharedPreferences("dd_sp_file_audio_timer", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * The chosen sleep timer. Falls back to an empty string when nothing is stored, so the
     * non-null assertion holds for a missing key.
     */
    var timer: String
        get() = preferences.getString(timerKey, "")!!
        set(timer) {
            editor.putString(timerKey, timer)
            editor.commit()
        }

    /** The player's name for the same value. */
    fun getClock(): String = timer

    fun setClock(clock: String) {
        timer = clock
    }
}
