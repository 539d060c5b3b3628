/*
 * Declares the purchase-button analytics event. The event is named by EventName, and its id and
 * type arguments are keyed by EventParam.
 */
package com.quarizo.complive.view.unpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_prepurchase_livecourse_purchase_btn")
interface ReportLiveCoursePurchaseBtn {
    fun report(
            @EventParam(key = "id") id: String?,
            @EventParam(key = "type") type: Int
    )

}
