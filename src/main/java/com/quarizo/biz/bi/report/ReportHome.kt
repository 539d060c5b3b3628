package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 *  @file ReportHome
 *  @describe 主页面埋点
 *
 */
@EventName(name = "sndd_app_traffic")
interface ReportHome {

    //event 为 page
    fun pageHome(
        @EventParam(key = "from_name") from_name: String = "暂无",
        @EventParam(key = "event_type") event_type: String = "page",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "name") name: String = "首页"
    )

    //轮播 item 点击
    fun clickBanner(
        @EventParam(key = "name") name: String,
        @EventParam(key = "pos_id") pos_id: Int,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "轮播",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "顶部",
    )

    //运营活动
    fun clickOperation(
        @EventParam(key = "name") name: String,
        @EventParam(key = "pos_id") pos_id: Int,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "运营活动区",
    )

    //内容分类区
    fun clickCategory(
        @EventParam(key = "name") name: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "内容分类区",
    )

    //点击我的
    fun clickProfile(
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String,
        @EventParam(key = "name") name: String,
    )

    //点击底导航
    fun clickNavigatorHome(
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "切换",
        @EventParam(key = "page_name") page_name: String = "书房",
        @EventParam(key = "zone_name") zone_name: String = "底导航",
        @EventParam(key = "name") name: String = "首页",
    )

    //点击 minibar
    fun clickNavigatorMinibar(
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String,
        @EventParam(key = "name") name: String,
    )

    //点击免费畅听更多
    fun clickFreePlayMore(
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "少年头条",
        @EventParam(key = "name") name: String = "探索更多",
    )

    //点击免费畅听全听
    fun clickFreePlayAll(
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String,
        @EventParam(key = "name") name: String,
    )

    //点击免费畅听item
    fun clickFreePlayItem(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String,
    )


    //点击公开课预约
    fun clickPublicClassAppointment(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "预约",
        @EventParam(key = "page_name") page_name: String = "直播",
        @EventParam(key = "zone_name") zone_name: String = "公开课",
    )

    //点击公开课取消预约
    fun clickPublicClassCancel(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "取消",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "公开课",
    )

    //点击公开课进入教室
    fun clickPublicClassEnter(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "进入教室",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "公开课",
    )

    //点击查看所有专题
    fun clickTopicAll(
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "zone_name") zone_name: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "name") name: String = "全部",
    )

    //点击专题item
    fun clickTopicItem(
        @EventParam(key = "zone_name") zone_name: String,
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "首页",
    )

    //各种浮窗点击
    //展示新手礼包浮窗
    fun showFloat(
        @EventParam(key = "name") name: String = "新手礼包浮窗",
        @EventParam(key = "event_type") event_type: String = "show",
        @EventParam(key = "module_type") module_type: String = "浮窗",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "直播课弹窗"
    )

    //点新手礼包浮窗
    fun clickFloatWidget(
        @EventParam(key = "name") name: String = "新手礼包浮窗",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "浮窗",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "直播课弹窗",
    )
    //关闭新手礼包浮窗
    fun clickFloatClose(
        @EventParam(key = "name") name: String = "关闭新手礼包浮窗",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "浮窗",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "直播课弹窗",
    )
    //展示直播教室提示浮窗
    fun clickLivingTipShow(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "show",
        @EventParam(key = "module_type") module_type: String = "提示",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "直播课弹窗",
    )
    //点击直播教室提示浮窗的进入教室入口
    fun clickLivingTipEnter(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "进入教室",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "直播课弹窗",
    )
    //点击直播教室提示浮窗的关闭入口
    fun clickLivingTipClose(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "关闭入口",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "直播课弹窗",
    )

    //榜首
    fun reportHomeTopRank(
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "首页",
        @EventParam(key = "name") name: String? = "TOP10排行榜",
        @EventParam(key = "module_name") moduleName: String? = "",
        @EventParam(key = "event_params") eventParams: String? = "",
    )
    //详情
    fun reportRankDetail(
        @EventParam(key = "event_type") eventType: String? = "page",
        @EventParam(key = "page_name") pageName: String = "排行榜详情页",
        @EventParam(key = "name") name: String? = "排行榜详情页",
        @EventParam(key = "module_name") moduleName: String? = "",
        @EventParam(key = "from_name") fromName: String? = "首页",
    )

    //tab
    fun reportRankDetailTab(
        @EventParam(key = "name") name: String?,
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "排行榜详情页",
        @EventParam(key = "module_name") moduleName: String? = "排行分类",
        @EventParam(key = "event_params") eventParams: String? = "",
    )

    //单击进入课程详情
    fun reportRankDetailClickItem(
        @EventParam(key = "name") name: String?,
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "排行榜详情页",
        @EventParam(key = "module_name") moduleName: String? = "查看课程详情",
        @EventParam(key = "event_params") eventParams: String? = ""
    )

    //预约公开课（直播间倒计时的预约按钮）
    fun reportReserve(
        @EventParam(key = "name") name: String?,
        @EventParam(key = "event_params") videoPid: String?,
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "直播间",
        @EventParam(key = "module_name") moduleName: String? = "预约",
    )

    //取消预约公开课
    fun reportCancelReserve(
        @EventParam(key = "name") name: String?,
        @EventParam(key = "event_params") videoPid: String?,
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "直播间",
        @EventParam(key = "module_name") moduleName: String? = "取消预约",
    )
}
