/*
 * Declares a reporter event named by the interface annotation, whose report call sends firm,
 * orientation, id and type, each under the key written on its parameter, with firm and id
 * nullable.
 */
package com.quarizo.complive.ui.demandpaid.presenters

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 点播课单课详情_视频投屏页-投屏
 *      sndd-postpurchase-demandcourse-one- video-cast-firm
 */
@EventName("sndd_postpurchase_demandcourse_one_video_cast_firm")
interface ReportDemandCourseOneVideoCastFirm {
    fun report(
            @EventParam(key = "firm")
            firm : String?,

            @EventParam(key = "orientation")
            orientation: Int,

            @EventParam(key = "id")
            id: String?,

            @EventParam(key = "type")
            type : Int

    )
}
