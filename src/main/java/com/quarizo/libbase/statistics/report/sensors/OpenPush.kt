/*
 * Declares OpenPush for ReporterDedaoAndSensor with one nullable Int, open_status; the values it
 * takes are chosen by callers.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("OpenPush")
@EventReporter(ReporterDedaoAndSensor::class)
interface OpenPush {
    fun report(@EventParam(key = "open_status") open_status: Int?)
}
