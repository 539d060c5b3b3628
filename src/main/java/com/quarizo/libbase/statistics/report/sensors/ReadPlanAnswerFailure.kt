/*
 * Declares failure_chuangguan for ReporterDedaoAndSensor; it pairs with FinishReadPlanAnswer,
 * whose event name shares the chuangguan part but differs in case and word order.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 *作用：挑战失败的事件
 */
@EventName("failure_chuangguan")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReadPlanAnswerFailure {
    /**
     * The six nullable fields and their keys match FinishReadPlanAnswer's report one for one, so
     * both events can be fed from the same plan, unit and product values.
     */
    fun report(
            @EventParam(key = "readingplan_id")readingplan_id:String?,//计划id
            @EventParam(key = "readingplan_name")readingplan_name:String?,//计划标题
            @EventParam(key = "unit_id")unit_id:String?,//单元id
            @EventParam(key = "unit_name")unit_name:String?,//单元标题
            @EventParam(key = "product_id")product_id:String?,//讲书ID
            @EventParam(key = "product_name")product_name:String?//讲书名称
    )
}
