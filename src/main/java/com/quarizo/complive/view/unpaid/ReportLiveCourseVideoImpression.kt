/*
 * Declares the video-impression analytics event, named by EventName. Each argument, including the
 * params_uuid value, is reported under its EventParam key.
 */
package com.quarizo.complive.view.unpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_prepurchase_livecourse_video_impression")
interface ReportLiveCourseVideoImpression {

    fun report(
            @EventParam(key = "params_uuid") paramsUuid: String?,
            @EventParam(key = "id") id: String?,
            @EventParam(key = "type") type: Int
    )

}
