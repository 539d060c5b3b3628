/*
 * Declares a catalogue of analytics events for the profile, settings and about-us screens, all
 * under the one event name set on the interface. Each abstract method only declares parameters,
 * and every parameter carries an @EventParam key and a default value, so callers normally invoke a
 * method with no arguments. Click methods carry four keys (even_type, name, module_name,
 * page_name), while visit methods carry only two (even_type, page_name). No method has a body, so
 * turning a call into a sent record is left to whatever implements the interface.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * Every method below sits under this single annotated name, so the methods differ only in the
 * values of their parameters, mainly name and page_name.
 */
@EventName(name = "sndd_app_traffic")
interface ReportProfile {

    /**
     * The companion object declares nothing itself, but it gives ReportProfile.Companion as a
     * receiver that extension functions or properties can be declared on.
     */
    companion object

    /**
     * Most methods follow this click pattern: even_type is "click", name holds a button label,
     * module_name is "按钮" and page_name is the page. Calling clickCustomerService() with no
     * arguments passes even_type="click", name="在线客服", module_name="按钮" and page_name="个人中心". The
     * defaults are declared on the interface, and an overriding function cannot redeclare them, so
     * Kotlin uses these values for any omitted argument.
     */
    fun clickCustomerService(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "在线客服",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickFeedBack(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "意见反馈",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    /**
     * Settings-page clicks: from here through clickSettingHelp, each method keeps page_name "设置"
     * and changes only name.
     */
    fun clickSettingAboutUs(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "关于我们",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    /**
     * A named argument replaces any default for one call. For example,
     * clickSettingLogout(page_name = "个人中心") changes only page_name and leaves the other three
     * keys at their defaults.
     */
    fun clickSettingLogout(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "退出登录",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    fun clickSettingClassTip(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "上课提醒",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    fun clickSettingBindAccount(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "账号绑定",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    fun clickSettingClearCache(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "清除缓存",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    fun clickSettingHelp(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "使用帮助",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    /**
     * About-us clicks: these four methods share page_name "关于我们". clickSettingAboutUs uses that
     * same string as its name, and visitAboutUs uses it as its page_name.
     */
    fun clickAboutUsProtocolUse(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "服务使用协议",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "关于我们"
    )

    fun clickAboutUsProtocolPersonal(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "隐私协议",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "关于我们"
    )

    fun clickAboutUsPhoneNum(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "客服电话",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "关于我们"
    )

    fun clickAboutUsEMail(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "E-mail",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "关于我们"
    )

    /**
     * Page-visit pattern: even_type is "page" instead of "click", and there are no name or
     * module_name parameters, so a visit carries only two keys. For example, visitProfile() passes
     * even_type="page" and page_name="个人中心".
     */
    fun visitProfile(
            @EventParam(key = "even_type") even_type: String = "page",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun visitSetting(
            @EventParam(key = "even_type") even_type: String = "page",
            @EventParam(key = "page_name") page_name: String = "设置"
    )

    fun visitAboutUs(
            @EventParam(key = "even_type") even_type: String = "page",
            @EventParam(key = "page_name") page_name: String = "关于我们"
    )

    /**
     * Profile-page clicks resume here: this method and every method after it use page_name "个人中心",
     * the same page as clickCustomerService and clickFeedBack.
     */
    fun clickEdit(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "编辑",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickComment(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "我的留言",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickWXReport(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "微信学习报告",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickWallet(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "钱包",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickIntegral(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "积分",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickInviteFriend(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "邀请得好礼",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickCoupon(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "优惠券",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickOrder(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "订单",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickExchange(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "兑换中心",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickRecommend(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "推荐",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickMyDownload(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "我的下载",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickMyFavorites(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "我的收藏",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    fun clickLogin(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "登录",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )

    /**
     * The name value "设置" is the same string that the settings-page methods put in page_name. Only
     * page_name "个人中心" marks this click as coming from the profile page.
     */
    fun clickSetting(
            @EventParam(key = "even_type") even_type: String = "click",
            @EventParam(key = "name") name: String = "设置",
            @EventParam(key = "module_name") module_name: String = "按钮",
            @EventParam(key = "page_name") page_name: String = "个人中心"
    )
}
