/*
 * Declares a reporter event: the interface annotation gives its name, and each argument of report
 * is sent under its annotated key.
 */
package com.quarizo.complive.ui.demandpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 全屏视频投屏页浏览
 *     sndd-postpurchase-demandcourse-fullscreen-one-video-cast-page
 */
@EventName("sndd_postpurchase_demandcourse_fullscreen_one_video_cast_page")
interface ReportFullScreenShowTime {
    fun report(

            @EventParam(key = "id")
            id: String?,

            @EventParam(key = "type")
            type: Int
    )
}
