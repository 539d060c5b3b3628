/*
 * Stores the audio playback speed as one float in its own private preferences file, and writes
 * each change synchronously.
 */
package com.quarizo.libdata.manager

import android.content.Context
import android.content.SharedPreferences

class AudioSpeedStore constructor(context: Context) {

    private val speedKey = "KEY_AUDIO_SPEED"

    private val preferences: SharedPreferences = context.getSharedPreferences("dd_sp_file_audio_speed", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Reads 1f when no speed has been stored yet.
     */
    var speed: Float
        get() = preferences.getFloat(speedKey, 1f)
        set(speed) {
            editor.putFloat(speedKey, speed)
            // commit writes to disk before returning, so the next read sees the new speed.
            editor.commit()
        }
}
