/*
 * Declares a reporter event named by the interface annotation; report sends type, status,
 * coursepid, livecourse_id and live_staus, each under the key argument on its parameter, with both
 * ids nullable.
 */
package com.quarizo.complive.ui.paid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 直播课_详情页面信息_点击进入直播中事件
 *     sndd_livecourse_detail_information_livingcourse
 */
@EventName("sndd_livecourse_detail_information_livingcourse")
interface ReportLiveCourseDetailLiving{
    fun report(

        @EventParam(key = "type")
        type : Int,

        @EventParam(key = "status")
        status : Int,

        @EventParam(key = "coursepid")
        coursePid : String?,

        @EventParam(key = "livecourse_id")
        liveCourseId : String?,

        @EventParam(key = "live_staus")
        liveStatus : Int
    )

}
