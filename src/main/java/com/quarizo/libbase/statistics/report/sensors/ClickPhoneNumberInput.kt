/*
 * Declares click_phone_number_input for ReporterDedaoAndSensor, with a single nullable page value
 * sent under the current_page key.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_phone_number_input")
@EventReporter(ReporterDedaoAndSensor::class)
interface ClickPhoneNumberInput {
    fun report(@EventParam(key = "current_page") current_page: String?)
}
