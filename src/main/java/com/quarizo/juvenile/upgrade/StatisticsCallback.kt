package com.quarizo.juvenile.upgrade

/**
 * Receives the upgrade screens' events (shown, upgrade, install, close) as name/value pairs, for
 * the app's own statistics.
 */
interface StatisticsCallback {
    /**
     * The event's fields arrive as string names mapped to string values.
     */
    fun statistics(params: Map<String, String>)
}
