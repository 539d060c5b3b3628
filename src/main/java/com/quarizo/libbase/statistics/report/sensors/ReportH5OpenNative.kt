/*
 * Declares the open_app event for ReporterDedaoAndSensor with a start URL and its source, both
 * nullable, sent through reportH5OpenNative rather than report.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("open_app")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportH5OpenNative {
    fun reportH5OpenNative(
        @EventParam(key = "start_url") start_url: String?,
        @EventParam(key = "start_url_source") start_url_source: String?
    )
}
