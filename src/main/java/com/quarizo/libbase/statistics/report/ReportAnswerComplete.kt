/*
 * Declares the click_dt_complete event, sent through ReporterDedaoAndSensor, carrying product and
 * chapter ids and names; every field is nullable and keyed by the same snake_case name as its
 * parameter.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "click_dt_complete")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportAnswerComplete {
    fun report(
        @EventParam(key = "product_name") product_name: String?,
        @EventParam(key = "product_id") product_id: String?,
        @EventParam(key = "chapter_id") chapter_id: String?,
        @EventParam(key = "chapter_name") chapter_name: String?,
    )
}
