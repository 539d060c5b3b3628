package com.quarizo.snddlive.utils

import android.util.Log

/**
 * Log of the live and video player modules, under the live SDK tag.
 */
object LiveLogUtils {

    private const val TAG = "LIVESDK"

    @JvmStatic
    fun log(message: String?) {
        // Log.d rejects a null message, so null is written as the text "null".
        Log.d(TAG, message ?: "null")
    }

    /** The same log under the name the player classes call it by. */
    object LogUtils {
        @JvmStatic
        fun log(message: String?) {
            LiveLogUtils.log(message)
        }
    }
}
