/*
 * Declares the patchApply event for ReporterDedaoAndSensor, carrying only a nullable patch
 * version.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * The reporter class is chosen per interface, and the other patch events name this same reporter.
 */
@EventName(name = "patchApply")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportPatchApply {
    /**
     * 统计 补丁应用结果
     * @param patchVersion 补丁版本号
     */
    fun report(@EventParam(key = "patchVersion") patchVersion: String?)
}
