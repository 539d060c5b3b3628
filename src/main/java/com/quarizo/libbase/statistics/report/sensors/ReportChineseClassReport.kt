/*
 * Declares the click_app_element event for ReporterDedaoAndSensor; both arguments default to null,
 * so report() compiles with none, one or two values.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_app_element")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportChineseClassReport {

    fun report(
        @EventParam("element_name") element_name: String? = null,
        @EventParam("element_content") element_content: String? = null,
    )
}
