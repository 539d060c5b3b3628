/*
 * Declares view_page_post for ReporterDedaoAndSensor; report takes no arguments, so callers pass
 * no custom parameters with it.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventReporter

@EventName("view_page_post")
@EventReporter(ReporterDedaoAndSensor::class)
interface ViewPagePost {
    fun report()
}
