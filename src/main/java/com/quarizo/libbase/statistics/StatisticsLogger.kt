package com.quarizo.libbase.statistics

import android.content.Context
import com.quarizo.libbase.statistics.reporter.StatisticsReporter

/**
 * The older map-style event calls of the cards. Each sends one event through
 * [StatisticsReporter]; those without an event name of their own go out as the traffic event
 * ("sndd_app_traffic", the same event ReportDefault sends) with the map as its parameters.
 */
object StatisticsLogger {

    const val TRAFFIC_EVENT = "sndd_app_traffic"

    @JvmStatic
    fun trackEvent(context: Context?, params: Map<String, *>?) {
        StatisticsReporter.trackEvent(TRAFFIC_EVENT, params?.let { HashMap(it) })
    }

    @JvmStatic
    fun report(context: Context?, params: Map<String, *>?) = trackEvent(context, params)

    @JvmStatic
    fun reportEvent(context: Context?, params: Map<String, *>?) = trackEvent(context, params)

    @JvmStatic
    fun logEvent(context: Context?, params: Map<String, *>?) = trackEvent(context, params)

    @JvmStatic
    fun logPlayStatus(context: Context?, params: Map<String, *>?) = trackEvent(context, params)

    /**
     * A named event: the two maps are merged (the second wins on equal keys) and the ids added
     * as "pid" and "id", the extra text as "info" when it is not empty.
     */
    @JvmStatic
    fun reportEvent(
        params: Map<String, *>?,
        extra: Map<String, *>?,
        pid: String?,
        id: String?,
        info: String?,
        eventName: String
    ) {
        val map = HashMap<String, Any?>()
        params?.let { map.putAll(it) }
        extra?.let { map.putAll(it) }
        pid?.let { map["pid"] = it }
        id?.let { map["id"] = it }
        if (!info.isNullOrEmpty()) {
            map["info"] = info
        }
        StatisticsReporter.trackEvent(eventName, map)
    }
}
