/*
 * Declares the CollectPieces event for ReporterDedaoAndSensor, identifying a reading plan, one of
 * its units and the collected pieces.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 *作用：收藏了知识的数量
 */
@EventName("CollectPieces")
@EventReporter(ReporterDedaoAndSensor::class)
interface CollectPieces {
    /**
     * Every argument is a nullable String, pieces_num included, so a count has to be turned into
     * text by the caller; the plan and unit each travel as an id and name pair.
     */
    fun report(
            @EventParam(key = "readingplan_id") readingplan_id: String?,//计划id
            @EventParam(key = "readingplan_name") readingplan_name: String?,//计划名称
            @EventParam(key = "unit_id") unit_id: String?,//单元id
            @EventParam(key = "unit_name") unit_name: String?,//单元名称
            @EventParam(key = "pieces_id") pieces_id: String?,//知识点id
            @EventParam(key = "pieces_num") pieces_num: String?//知识点个数
    )
}
