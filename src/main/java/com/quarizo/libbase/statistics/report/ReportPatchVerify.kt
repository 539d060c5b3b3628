/*
 * Declares the patchVerify event for ReporterDedaoAndSensor, recording a verification result
 * together with the patch version.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * verifySuccess comes first and is an Int? rather than a Boolean, whereas the other patch events
 * lead with patchVersion, so positional calls must keep this order.
 */
@EventName(name = "patchVerify")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportPatchVerify {
    /**
     * 校验通过率
     * @param verifySuccess 校验结果
     * @param patchVersion 补丁版本号
     */
    fun report(
        @EventParam(key = "verifySuccess") verifySuccess: Int?,
        @EventParam(key = "patchVersion") patchVersion: String?
    )
}
