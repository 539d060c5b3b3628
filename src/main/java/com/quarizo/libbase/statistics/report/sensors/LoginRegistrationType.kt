/*
 * Declares login_registration_type for ReporterDedaoAndSensor, carrying a scene and an operation
 * type.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("login_registration_type")
@EventReporter(ReporterDedaoAndSensor::class)
interface LoginRegistrationType {

    /**
     * current_scene has a default but comes first, so a caller that skips it must pass
     * operation_type by name.
     */
    fun report(@EventParam(key = "current_scene") current_scene: String = "注册、登录",
               @EventParam(key = "operation_type") operation_type: String?)
}
