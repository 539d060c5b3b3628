/*
 * Declares the patchApplyException event for ReporterDedaoAndSensor, taking the patch version and
 * the exception as two nullable strings.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * The exception is passed as text, so callers convert it to a string first, and either value may
 * be null.
 */
@EventName(name = "patchApplyException")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportPatchApplyException {
    /**
     * 统计 补丁应用异常
     * @param patchVersion 补丁版本号
     * @param patchApplyException 应用异常
     */
    fun report(
        @EventParam(key = "patchVersion") patchVersion: String?,
        @EventParam(key = "patchApplyException") patchApplyException: String?
    )
}
