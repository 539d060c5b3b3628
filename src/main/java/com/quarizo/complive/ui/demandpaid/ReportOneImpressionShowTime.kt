/*
 * Declares a reporter event named by the interface annotation; report carries four keyed values,
 * so callers supply id, type, status and orientation together, with only id allowed to be null.
 */
package com.quarizo.complive.ui.demandpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 我的课程_点播课单课_已购
 *     sndd-postpurchase-demandcourse-one-impression
 */
@EventName("sndd_postpurchase_demandcourse_one_impression")
interface ReportOneImpressionShowTime{

    fun report(
            @EventParam(key = "id")
            id: String?,

            @EventParam(key = "type")
            type: Int,

            @EventParam(key = "status")
            status: Int,

            @EventParam(key = "orientation")
            orientation : Int
    )

}
