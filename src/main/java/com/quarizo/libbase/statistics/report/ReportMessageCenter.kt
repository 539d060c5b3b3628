package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * These methods also report under the shared traffic event name, and each is separated from the
 * others only by its page_name default. Nullable fields default to "", so leaving an argument out
 * sends an empty string rather than null. Only page_name is non-null with a fixed default in the
 * first three methods.
 */
@EventName(name = "sndd_app_traffic")
interface ReportMessageCenter {
    /**
     * 消息中心首页 模块按钮
     * @params name  系统通知/收到推荐和点赞/去最新课程
     * @params module_name 选用"按钮"即可
     * @params log_id 内容id
     * @params page_name 消息中心主页
     */
    fun reportMessageCenter(
        @EventParam(key = "name") name: String? = "",
        @EventParam(key = "module_name") module_name: String? = "",
        @EventParam(key = "log_id") log_id: String? = "",
        @EventParam(key = "log_type") log_type: String? = "",
        @EventParam(key = "page_name") page_name: String = "消息中心主页",
    )

    /**
     * 系统通知首页 模块按钮
     * @params name  设备解绑通知/好课上架/好文上燕
     * @params module_name 选用"按钮"即可
     * @params log_id 内容id
     * @params page_name 系统通知详情
     */
    fun reportSystemNotification(
        @EventParam(key = "name") name: String? = "",
        @EventParam(key = "module_name") module_name: String? = "",
        @EventParam(key = "log_id") log_id: String? = "",
        @EventParam(key = "log_type") log_type: String? = "",
        @EventParam(key = "page_name") page_name: String = "系统通知详情",
    )

    /**
     * 消息中心首页 收到推荐和点赞
     * @params name 点赞卡片/模块标题
     * @params module_name 选用"定量"即可
     * @params log_id 内容id
     */
    fun reportReplyAwesome(
        @EventParam(key = "name") name: String? = "",
        @EventParam(key = "module_name") module_name: String? = "",
        @EventParam(key = "log_id") log_id: String? = "",
        @EventParam(key = "log_type") log_type: String? = "",
        @EventParam(key = "page_name") page_name: String = "回复点赞详情",
        )


    /**
     * 首页消息中心入口 红点
     * @params name 消息中心/额外按钮名称
     * @params module_name 按钮用"定量"/额外按钮模块用"定性"
     * @params log_id 传0
     * @params page_name 主页
     */
    fun homeRedPoint(
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "name") name: String = "系统消息",
        @EventParam(key = "module_name") module_name: String? = "按钮",
        @EventParam(key = "page_name") page_name: String = "主页",
        )
}
