package com.quarizo.libbase.analytics

import android.content.Context
import com.orhanobut.logger.Logger

/**
 * Play and click log of the home cards. Entries are written to the log; the app sends no analytics
 * here.
 */
object AppTracker {

    /**
     * Static so Java callers can reach it without the object instance.
     */
    @JvmStatic
    fun onLogObserve(context: Context?, params: Map<String, String>) {
        // Logs the params map as it stands; nothing is sent or stored.
        Logger.d("log observe %s", params)
    }
}
