/*
 * Declares a reporter event named by the interface annotation; report takes orientation first,
 * then id, status and type, and sends each under its annotated key, with id and status nullable.
 */
package com.quarizo.complive.ui.demandunpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 点播课单列表_列表中分享
 * sndd-prepurchase-demandcourse-list-share
 */
@EventName("sndd_prepurchase_demandcourse_list_share")
interface ReportDemandCourseListShare{

    fun report(
            @EventParam(key = "orientation")
            orientation : Int,

            @EventParam(key = "id")
            id : String?,

            @EventParam(key = "status")
            status : Int?,

            @EventParam(key = "type")
            type : Int
    )
}
