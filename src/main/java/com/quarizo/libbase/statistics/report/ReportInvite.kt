/*
 * Declares the card-invite report under the shared sndd_app_traffic event; every argument has a
 * default, with page_name non-null and fixed to 卡片邀请 and the rest empty strings.
 */
package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * Unlike the home event interfaces, no EventReporter annotation is given here.
 */
@EventName(name = "sndd_app_traffic")
interface ReportInvite {
    /**
     * @params page_name 卡片邀请
     * @params module_name 点击频道名称
     * @params log_id 内容id
     */
    fun reportCardInvite(
        @EventParam(key = "name") name: String? = "",
         @EventParam(key = "module_name") module_name: String? = "",
        @EventParam(key = "log_id") log_id: String? = "",
          @EventParam(key = "log_type") log_type: String? = "",
           @EventParam(key = "page_name") page_name: String = "卡片邀请",
        )
}
