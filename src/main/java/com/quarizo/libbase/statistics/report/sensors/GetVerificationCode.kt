/*
 * Declares get_verification_code for ReporterDedaoAndSensor, recording the scene, the phone number
 * and the outcome of a code request.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("get_verification_code")
@EventReporter(ReporterDedaoAndSensor::class)
interface GetVerificationCode {
    /**
     * is_success is a nullable Boolean and fail_reason is nullable too, so a successful call can
     * pass null for the reason.
     */
    fun report(@EventParam(key = "current_scene") current_scene: String?,
               @EventParam(key = "phone_number") phone_number: String?,
               @EventParam(key = "is_success") is_success: Boolean?,
               @EventParam(key = "fail_reason") fail_reason: String?)
}
