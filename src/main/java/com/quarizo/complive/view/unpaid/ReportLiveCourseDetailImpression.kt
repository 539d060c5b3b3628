/*
 * Declares the parameters of the detail-impression analytics event. The EventName annotation names
 * the event, and each EventParam annotation gives the key under which that argument is reported.
 */
package com.quarizo.complive.view.unpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_prepurchase_livecourse_detail_impression")
interface ReportLiveCourseDetailImpression {

    fun report(
            @EventParam(key = "status") status: Int,
            @EventParam(key = "coursepid") coursePid: String?,
            @EventParam(key = "params_uuid") paramsUuid: String?,
            @EventParam(key = "id") id: String?,
            @EventParam(key = "type") type: Int
    )

}
