/*
 * Declares a reporter event named by the interface annotation, with report carrying firm,
 * orientation, id and type, each under its annotated key, where firm and id may be null.
 */
package com.quarizo.complive.ui.demandunpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 视频投屏页-投屏
 *     sndd-prepurchase-demandcourse-video-cast-success
 */
@EventName("sndd_prepurchase_demandcourse_video_cast_success")
interface ReportDemandCourseVideoCastSuccess{
    fun report(
            @EventParam(key = "firm")
            firm : String?,

            @EventParam(key = "orientation")
            orientation : Int,

            @EventParam(key = "id")
            id : String?,

            @EventParam(key = "type")
            type : Int

    )
}
