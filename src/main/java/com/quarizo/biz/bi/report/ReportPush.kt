/*
 * Declares one push-click event method: the title and job id are required, while the channel and
 * open time default to values computed fresh at each call.
 */
package com.quarizo.biz.bi.report

import com.quarizo.biz.bi.helper.getPushChannel
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_push_click_v2")
interface ReportPush {

    fun pushStatistics(
            @EventParam(key = "log_name") title: String,// 推送标题
            @EventParam(key = "job_id") jobId: String,
            @EventParam(key = "pushChannel") pushChannel: String = getPushChannel(),
            @EventParam(key = "openPushTime") openPushTime: Long = System.currentTimeMillis()
    )

}
