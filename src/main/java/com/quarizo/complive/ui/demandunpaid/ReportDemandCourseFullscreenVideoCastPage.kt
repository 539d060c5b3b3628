/*
 * Declares a reporter event named by the interface annotation, sent through report with a nullable
 * id and an integer type under matching keys.
 */
package com.quarizo.complive.ui.demandunpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 全屏视频投屏页浏览
 *     sndd-prepurchase-demandcourse-fullscreen-video-cast-page
 */
@EventName("sndd_prepurchase_demandcourse_fullscreen_video_cast_page")
interface ReportDemandCourseFullscreenVideoCastPage{

    fun report(
            @EventParam(key = "id")
            id : String?,

            @EventParam(key = "type")
            type : Int
    )

}
