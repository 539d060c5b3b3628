package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * app页面和点击事件统计
 */
@EventName(name = "sndd_app_traffic")
interface ReportPage {

    /**
     * 页面统计
     *
     * @param currentPage  当前页面
     * @param sourcePage   来源页面
     * @param timestamp    时间戳
     * @param params       参数
     * @param showDuration 单元时长
     */
    fun reportPage(
        @EventParam(key = "even_type") even_type: String? = "page",
        @EventParam(key = "currentPage") currentPage: String? = "",
        @EventParam(key = "sourcePage") sourcePage: String? = "",
        @EventParam(key = "showtime") showtime: String? = "",
        @EventParam(key = "timestamp") timestamp: String? = "",
        @EventParam(key = "showDuration") showDuration: String? = "",
        @EventParam(key = "params") params: String = ""

    )

}
