/*
 * Declares the FinishChuangguan event for ReporterDedaoAndSensor; the Kotlin name
 * FinishReadPlanAnswer differs from the event name it sends.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 *作用：进入下一关的事件
 */
@EventName("FinishChuangguan")
@EventReporter(ReporterDedaoAndSensor::class)
interface FinishReadPlanAnswer {
    /**
     * Takes the same six nullable plan, unit and product fields, with the same keys and order, as
     * ReadPlanAnswerFailure, so a caller can pass identical values to either event.
     */
    fun report(
            @EventParam(key = "readingplan_id") readingplan_id: String?,//计划id
            @EventParam(key = "readingplan_name") readingplan_name: String?,//计划名称
            @EventParam(key = "unit_id") unit_id: String?,//单元id
            @EventParam(key = "unit_name") unit_name: String?,//单元名称
            @EventParam(key = "product_id") product_id:String?,//讲书ID
            @EventParam(key = "product_name") product_name:String?//讲书名称
    )
}
