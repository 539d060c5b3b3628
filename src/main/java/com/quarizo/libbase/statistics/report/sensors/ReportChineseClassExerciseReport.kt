/*
 * Declares click_keep_draft for ReporterDedaoAndSensor, passing a draft status and an after-class
 * name, both nullable; the interface name does not match the event name.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_keep_draft")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportChineseClassExerciseReport {

    fun report(
       @EventParam("draft_status") draft_status: String?,
       @EventParam("after_class_name") after_class_name: String?
    )
}
