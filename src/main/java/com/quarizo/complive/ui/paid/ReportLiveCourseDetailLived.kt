/*
 * Declares a reporter event named by the interface annotation, with report sending five values
 * under the keys written on its parameters.
 */
package com.quarizo.complive.ui.paid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 直播课_详情页面信息_点击进入已播课事件
 *     sndd_livecourse_detail_information_livedcourse
 */
@EventName("sndd_livecourse_detail_information_livedcourse")
interface ReportLiveCourseDetailLived{
    /**
     * The last parameter gives its key positionally, as live_staus, where the others name the key
     * argument.
     */
    fun report(

        @EventParam(key = "type")
        type : Int,

        @EventParam(key = "status")
        status : Int,

        @EventParam(key = "coursepid")
        coursePid : String?,

        @EventParam(key = "livecourse_id")
        liveCourseId : String?,

        @EventParam("live_staus")
        liveStatus : Int
    )

}
