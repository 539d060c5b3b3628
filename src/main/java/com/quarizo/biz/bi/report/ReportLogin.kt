/*
 * Declares, as an interface without method bodies, the reporting calls for the register/login page
 * and the quick-login layer, all under the event name sndd_app_traffic. Each argument carries an
 * @EventParam key that matches its parameter name. Callers usually pass only the context fields,
 * while event_type, page_name and module_type default to fixed values that set the kind of record.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 注册登录 页面的上报
 */
@EventName(name = "sndd_app_traffic")
interface ReportLogin {
    /**
     * Page-view record, with event_type defaulting to "page". The nullable context fields default
     * to empty strings, so leaving them out is not the same as passing null.
     */
    fun pageLogin(@EventParam(key = "from_name") from_name: String? = "",
                         @EventParam(key = "log_name") log_name: String? = "",
                         @EventParam(key = "log_id") log_id: String? = "",
                         @EventParam(key = "log_type") log_type: String? = "",
                         @EventParam(key = "event_type") event_type: String = "page",
                         @EventParam(key = "name") name: String = "注册登录页",
                         @EventParam(key = "page_name") page_name: String = "注册登录页",
                         @EventParam(key = "module_type") module_type: String = "浮层")

    /**
     * Click record for the same page as pageLogin. Unlike pageLogin, name is supplied by the
     * caller, and there is no module_type parameter.
     */
    fun clickLogin(@EventParam(key = "name") name: String? = "",
                          @EventParam(key = "from_name") from_name: String? = "",
                          @EventParam(key = "log_name") log_name: String? = "",
                          @EventParam(key = "log_id") log_id: String? = "",
                          @EventParam(key = "log_type") log_type: String? = "",
                          @EventParam(key = "event_type") event_type: String = "click",
                          @EventParam(key = "page_name") page_name: String = "注册登录页")

    /**
     * name is nullable but has no default, so every caller must pass it, even if only as null.
     */
    fun clickQuickLogin(@EventParam(key = "name") name: String?,
                               @EventParam(key = "page_name") page_name: String = "新手礼包领取页",
                               @EventParam(key = "event_type") event_type: String = "click",
                               @EventParam(key = "module_type") module_type: String = "浮层")

    /**
     * Takes no required arguments: all four fields default, with event_type set to "show".
     */
    fun showQuickLogin(@EventParam(key = "page_name") page_name: String = "新手礼包领取页",
                              @EventParam(key = "name") name: String = "登陆注册浮层",
                              @EventParam(key = "event_type") event_type: String = "show",
                              @EventParam(key = "module_type") module_type: String = "浮层")
}
