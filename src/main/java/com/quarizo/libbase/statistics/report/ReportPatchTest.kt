/*
 * Declares the patchTest event for ReporterDedaoAndSensor, carrying the patch version and test
 * parameters as nullable strings.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * patchTestParams is a single string, so any structured test parameters must be flattened by the
 * caller.
 */
@EventName(name = "patchTest")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportPatchTest {
    /**
     * 统计 补丁设置测试用户
     * @param patchVersion 补丁版本号
     * @param patchTestParams 测试参数
     */
    fun report(
        @EventParam(key = "patchVersion") patchVersion: String?,
        @EventParam(key = "patchTestParams") patchTestParams: String?
    )
}
