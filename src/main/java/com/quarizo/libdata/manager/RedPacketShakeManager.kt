package com.quarizo.libdata.manager

import android.content.Context

/**
 * Backed by its own preferences file: how often the player's red-packet guide has been shown.
 */
class RedPacketShakeManager(context: Context) {
    private val preferences = context.getSharedPreferences("dd_sp_file_red_packet_shake_manager", Context.MODE_PRIVATE)
    private val editor = preferences.edit()


    private val keyShakeTime = "key_shake_time"

    /**
     * How many times the red-packet guide has been shown (bubble first, then shakes), kept
     * across launches.
     */
    fun showCount(): Int = preferences.getInt(keyShakeTime, 0)

    fun saveShowCount(count: Int) {
        editor.putInt(keyShakeTime, count)
        editor.apply()
    }

    companion object {
        /** Whether a guide step already ran in this run of the app (at most one per launch). */
        private var shownBubble = false

        @JvmStatic
        fun hasShownBubble(): Boolean = shownBubble

        @JvmStatic
        fun setShownBubble(shown: Boolean) {
            shownBubble = shown
        }
    }
}
