/*
 * Declares the WatchingBuy event, reported through ReporterDedaoAndSensor rather than the monitor
 * reporter used by the home events.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "WatchingBuy")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportLiveAd {
    /**
     * Carries product, chapter and class ids with their names, a watching type, a router url and
     * sellId; all nine are nullable with no defaults, so each call passes every value.
     */
    fun report(
        @EventParam(key = "product_id")product_id: String?,
        @EventParam(key = "product_name")product_name: String?,
        @EventParam(key = "chapter_id")chapter_id: String?,
        @EventParam(key = "chapter_name")chapter_name: String?,
        @EventParam(key = "class_id")class_id: String?,
        @EventParam(key = "class_name")class_name: String?,
        @EventParam(key = "watching_type")watching_type: String?,
        @EventParam(key = "live_ad_router_url")live_ad_router_url: String?,
        @EventParam(key = "sellId")sellId: String?
    )
}
