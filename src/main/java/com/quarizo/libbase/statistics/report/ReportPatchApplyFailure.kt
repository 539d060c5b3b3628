/*
 * Declares the patchApplyFailure event for ReporterDedaoAndSensor, with one nullable patchVersion
 * value, the same shape as patchApply.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * Only the event name separates this record from a patchApply record.
 */
@EventName(name = "patchApplyFailure")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportPatchApplyFailure {
    /**
     * 统计 补丁应用失败
     * @param patchVersion 补丁版本号
     */
    fun report(@EventParam(key = "patchVersion") patchVersion: String?)
}
