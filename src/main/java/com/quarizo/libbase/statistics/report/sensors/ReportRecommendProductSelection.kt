/*
 * Declares click_selection for ReporterDedaoAndSensor, sent through reportSelectionStatus with a
 * product and its selection state.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_selection")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportRecommendProductSelection {
    /**
     * All four are nullable; the state is an Int under the bare key value, and page_name records
     * which page the selection happened on.
     */
    fun reportSelectionStatus(@EventParam(key = "product_id")product_id:String?,//课程id
                              @EventParam(key = "product_name")product_name:String?,//课程名
                              @EventParam(key = "value")value:Int?,//选中状态
                              @EventParam(key = "page_name")page_name:String?)
}
