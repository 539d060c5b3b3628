/*
 * Declares click_post_share for ReporterDedaoAndSensor; the caller passes a button name, sent
 * under btn_name and allowed to be null.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_post_share")
@EventReporter(ReporterDedaoAndSensor::class)
interface ClickPostShare {
    fun report(@EventParam(key = "btn_name") btn_name: String?)
}
