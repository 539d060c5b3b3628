package com.quarizo.libbase.point

import android.content.Context
import com.orhanobut.logger.Logger

/**
 * Tracking points of the home cards: a named event with its parameters, and a page view. The
 * points are written to the log; the app sends no analytics here.
 */
object PointManager {

    @JvmStatic
    fun pointEvent(context: Context?, params: Map<String, String>) {
        Logger.d("point event %s", params)
    }

    @JvmStatic
    fun pointPv(pageParams: Map<String, String>, extras: Map<String, String>, pid: String?,
                pageId: String?, refer: String?, event: String?) {
        Logger.d("point pv event=%s pid=%s page=%s refer=%s %s %s", event, pid, pageId, refer, pageParams, extras)
    }
}
