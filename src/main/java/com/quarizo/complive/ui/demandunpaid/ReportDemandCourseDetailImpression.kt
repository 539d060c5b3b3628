/*
 * Declares a reporter event named by the interface annotation; report sends id, status and type
 * under their annotated keys, with id and status allowed to be null.
 */
package com.quarizo.complive.ui.demandunpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 点播课单课列表_详情页显示
 *     sndd-demandcourse-detail-impression
 */
@EventName("sndd_demandcourse_detail_impression")
interface ReportDemandCourseDetailImpression{
    fun report(
            @EventParam(key = "id")
            id: String?,

            @EventParam(key = "status")
            status: Int?,

            @EventParam(key = "type")
            type: Int
    )
}
