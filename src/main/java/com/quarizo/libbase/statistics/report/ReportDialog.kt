package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * Every method here reports under the same event name, so the page_name, name and module_name
 * defaults are what tell the dialogs apart. Callers normally pass only logId and, where required,
 * url; all other parameters fall back to their defaults. Changing a default string changes what
 * gets recorded for every caller that omits it. Unlike the home interfaces, no EventReporter
 * annotation is set here, so whatever reporter the library uses by default applies.
 * onClickNewWelfare and onClickAdvertisement both default name to "无", so for those two events the
 * url and page_name are the only way to tell the click target. Show events use event_type "show"
 * while close and view clicks use "click", and that value is sent as given.
 */
@EventName(name = "sndd_app_traffic")
interface ReportDialog {
    /**
     * @param event_type 事件类型 点击
     * @param name 按钮名称 取消
     * @param module_name 按钮
     * @param page_name 倍速列表页
     * @param logId 预留找事件ID
     */
    fun clickSpeedClose(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "取消",
        @EventParam(key = "module_name") module_name: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "倍速列表页",
    )

    /**
     * @param event_type 事件类型 点击
     * @param name 按钮名称 取消
     * @param module_name 按钮
     * @param page_name 定时列表页
     * @param logId 预留找事件ID
     */
    fun clickTimerClose(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "取消",
        @EventParam(key = "module_name") module_name: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "定时列表页",
    )

    /**
     * 首页新客弹窗-点击 按钮 关闭
     * @param event_type 事件类型 点击
     * @param name 按钮名称 关闭
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onCloseNewWelfare(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "关闭",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 首页新客弹窗-点击 按钮 查看
     * @param event_type 事件类型 点击
     * @param name 按钮名称 无
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onClickNewWelfare(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "无",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 首页新客弹窗-展示
     * @param event_type 事件类型 展示
     * @param name 按钮名称 5元福利
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onShowNewWelfare(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "show",
        @EventParam(key = "name") name: String = "5元福利",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 首页广告弹窗-点击 按钮 关闭
     * @param event_type 事件类型 点击
     * @param name 按钮名称 关闭
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onCloseAdvertisement(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "关闭",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 首页广告弹窗-点击 按钮 查看
     * @param event_type 事件类型 点击
     * @param name 按钮名称 暂时无
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onClickAdvertisement(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "无",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 首页广告弹窗-展示 广告弹窗
     * @param event_type 事件类型 展示
     * @param name 按钮名称 广告弹窗
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onShowAdvertisement(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "show",
        @EventParam(key = "name") name: String = "广告弹窗",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 引导购买弹窗-点击 按钮 关闭
     * @param event_type 事件类型 点击
     * @param name 按钮名称 关闭
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onCloseBuyGuide(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "关闭",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 引导购买弹窗-点击 按钮 马上查看
     * @param event_type 事件类型 点击
     * @param name 按钮名称 马上查看
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onClickBuyGuide(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "马上查看",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    /**
     * 引导购买弹窗-展示 弹窗场景
     * @param event_type 事件类型 展示
     * @param name 按钮名称 引导购买
     * @param module_name 弹窗
     * @param page_name 首页
     * @param logId 预留找事件ID
     */
    fun onShowBuyGuide(
        @EventParam(key = "log_id") logId: String,
        @EventParam(key = "url") url: String,
        @EventParam(key = "event_type") event_type: String = "show",
        @EventParam(key = "name") name: String = "引导购买",
        @EventParam(key = "module_name") module_name: String = "弹窗",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

}
