/*
 * Declares the click_dt event, sent through ReporterDedaoAndSensor, with product and chapter ids
 * and names plus dt_source.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "click_dt")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportClickToAnswer {
    /**
     * All five values are nullable; dt_source is the one field this event has beyond
     * click_dt_complete.
     */
    fun report(
        @EventParam(key = "product_name") product_name: String?,
        @EventParam(key = "product_id") product_id: String?,
        @EventParam(key = "chapter_id") chapter_id: String?,
        @EventParam(key = "dt_source") dt_source: String?,
        @EventParam(key = "chapter_name") chapter_name: String?,
    )
}
