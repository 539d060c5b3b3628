/*
 * Declares a reporter event named by the interface annotation; report sends firm, orientation, id
 * and type, each under the key on its parameter, and firm and id may be null.
 */
package com.quarizo.complive.ui.demandunpaid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * sndd-prepurchase-demandcourse-video-cast-firm
 */
@EventName("sndd_prepurchase_demandcourse_video_cast_firm")
interface ReportDemandCourseVideoCastFirm{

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
