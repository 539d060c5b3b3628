/*
 * Declares click_recommend for ReporterDedaoAndSensor, sending a nullable product_id and
 * product_name through reportClickRecommendTab, with each key given positionally in EventParam.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_recommend")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportClickRecommendTab {
    fun reportClickRecommendTab(
        @EventParam("product_id") product_id: String?,//课程id
        @EventParam("product_name") product_name: String?,//课程名
    )
}
