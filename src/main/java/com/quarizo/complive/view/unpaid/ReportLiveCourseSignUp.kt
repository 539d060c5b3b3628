/*
 * Declares the sign-up analytics event. The event is named by EventName, and its id and type
 * arguments are keyed by EventParam.
 */
package com.quarizo.complive.view.unpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_prepurchase_livecourse_signup")
interface ReportLiveCourseSignUp {

    fun report(
            @EventParam(key = "id") id: String?,
            @EventParam(key = "type") type: Int
    )

}
