package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences

class AudioTimerStore constructor(context: Context) {

    private val timerKey = "KEY_AUDIO_TIMER"

    private val preferences: SharedPreferences = context.getSharedPreferences("dd_sp_file_audio_timer", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor = preferences.edit()

    fun setTimer(timer: String) {
        editor.putString(timerKey, timer)
        editor.commit()
    }

    /**
     * Falls back to an empty string when nothing is stored, so the non-null assertion holds for a
     * missing key.
     */
    fun getTimer(): String = preferences.getString(timerKey, "")!!
}
