package com.quarizo.libbase.baseui

import com.drasazo.creator.AppDelegate
import com.luojilab.dedao.component.router.ui.BaseCompRouter
import com.luojilab.dedao.component.router.ui.UIRouter

/**
 * Has no instance members; all behavior sits in the companion object, so nothing here needs to be
 * constructed.
 */
class PageTitles {

    companion object RouteResolver {

        /**
         * Keys are matched as whole strings with the query part included. For example,
         * "…/readplan/home" and "…/readplan/home?params_tab=0" are separate entries, and a key
         * ending in "?" matches only a lookup string that also ends in "?". Several routes share
         * one title, such as "内容聚合页". When a key is written twice, hashMapOf keeps the later pair,
         * so the demandpaid route maps to "点播课程详情-已购", and the repeated submit/success entry
         * carries the same title both times.
         */
        private val titles = hashMapOf(
            "drasazo://juvenile.dedao.app/go/main" to "首页",
            //新增的页面需要在这里赋值 例如 "iget://juvenile.dedao.passport/go/sms" to "登录输入验证码页",
            "drasazo://juvenile.dedao.passport/passport/v2/sms" to "登录输入验证码页",
            "drasazo://juvenile.dedao.passport/passport/v2/login" to "登录/注册页",
            "drasazo://juvenile.dedao.passport/passport/set/passport" to "设置新密码页",
            "drasazo://juvenile.dedao.passport/passport/quick/login" to "半屏快捷登录页",
            "drasazo://juvenile.dedao.passport/passport/password/login" to "密码登录",
            "drasazo://juvenile.dedao.passport/passport/authbindphone" to "第三方登录时绑定手机号输入号码页",
            "drasazo://juvenile.dedao.passport/go/authbind" to "微信QQ绑定",
            "drasazo://juvenile.dedao.app/go/player_list" to "播放器列表",
            "drasazo://juvenile.dedao.app/go/player" to "音频播放器",
            "drasazo://juvenile.dedao.answer/answer/audio/result" to "音频结束后3s结果页",
            "drasazo://juvenile.dedao.download/download/all" to "所有下载的音频列表",
            "drasazo://juvenile.dedao.download/download/album/all" to "某个专辑的下载列表",
            "drasazo://juvenile.dedao.download/download/mine" to "我的下载",
            "drasazo://juvenile.dedao.app/go/free_block_activity" to "舰长广播页面",
            "drasazo://juvenile.dedao.app/go/free_block_activity_v2" to "舰长广播页面",
            "drasazo://juvenile.dedao.app/go/myscore" to "我的积分",
            "drasazo://juvenile.dedao.app/go/cdk" to "兑换中心",
            "drasazo://juvenile.dedao.app/go/user_info_change" to "修改姓名",
            "drasazo://juvenile.dedao.app/go/recharge_record" to "充值记录",
            "drasazo://juvenile.dedao.app/go/setting" to "我的设置",
            "drasazo://juvenile.dedao.app/go/account" to "我的账户",
            "drasazo://juvenile.dedao.comment/comment/commentlist" to "我的评论列表",
            "drasazo://juvenile.dedao.app/go/feedback" to "意见反馈",
            "drasazo://juvenile.dedao.app/go/about_us" to "关于我们",
            "drasazo://juvenile.dedao.app/go/listen_series" to "听书-系列",
            "drasazo://juvenile.dedao.app/go/listen_series_book" to "听书-详情",
            "drasazo://juvenile.dedao.app/course/detail" to "音频课程详情页中转分发页",
            "drasazo://juvenile.dedao.course/course/detailpaid" to "音频课程详情-已购页面",
            "drasazo://juvenile.dedao.course/course/detailunpay" to "音频课程详情-未购页面",
            "drasazo://juvenile.dedao.course/course/allaudios" to "音频课程详情-音频列表页面",
            "drasazo://juvenile.dedao.course/course/course_comment_list" to "课程详情页→精选留言列表",
            "drasazo://juvenile.dedao.app/comment/postcomment" to "写评论、提交用户评论信息页面",
            "drasazo://juvenile.dedao.course/course/demandpaid" to "点播课程详情页中转分发页",
            "drasazo://juvenile.dedao.course/course/demandpaid" to "点播课程详情-已购",
            "drasazo://juvenile.dedao.live/course/demandunpaid" to "点播课程详情-未购",
            "drasazo://juvenile.dedao.live/demand/paid/play" to "点播播放页",
            "drasazo://juvenile.dedao.livepanel/livepanel/play/back/baijiayun" to "百家云直播回放页",
            "drasazo://juvenile.dedao.livepanel/livepanel/livepanel/baijiayun" to "百家云直播页",
            "drasazo://juvenile.dedao.live/live/paid" to "直播已购页",
            "drasazo://juvenile.dedao.live/live/unpaid" to "直播未购页",
            "drasazo://juvenile.dedao.live/live/paid_success" to "直播支付成功页",

            //语文课
            "drasazo://live.drasazo.com/live/liveroom" to "灵云直播间",
            "drasazo://live.drasazo.com/live/playback" to "语文课_课程回放_详情页",
            "drasazo://juvenile.dedao.live/chineseclass/home" to "内容聚合页",
            "drasazo://juvenile.dedao.live/chineseclass/topicclass/list" to "内容聚合页",
            "drasazo://juvenile.dedao.live/chineseclass/longtermclass/list" to "内容聚合页",
            "drasazo://juvenile.dedao.live/chineseclass/liveclass/detail" to "语文课专区课程详情页",
            "drasazo://juvenile.dedao.live/chineseclass/liveclass/evaluate" to "语文课_课程评价_详情页",
            "drasazo://juvenile.dedao.live/chineseclass/topicbanner/list" to "内容聚合页",

            "drasazo://juvenile.dedao.app/go/system_notification" to "系统通知",
            "drasazo://juvenile.dedao.app/go/reply_awesome" to "回复和赞",
            "drasazo://juvenile.dedao.app/go/message_center" to "消息中心",
            "drasazo://juvenile.dedao.app/go/customer_service" to "在线客服页面",

            // 2.0以前的路由
            "drasazo://juvenile.dedao.app/find/expandread" to "2.0之前-拓展阅读首页二级页",
            "drasazo://juvenile.dedao.find/find/courselead" to "2.0之前-好书领读首页二级页",
            "drasazo://juvenile.dedao.find/find/coursepro" to "2.0之前-课程进阶首页二级页",
            "drasazo://juvenile.dedao.app/find/learnmethod" to "2.0之前-学习方法首页二级页",
            "drasazo://juvenile.dedao.find/go/category" to "内容聚合页",
            "drasazo://juvenile.dedao.find/go/subject" to "内容聚合页",
            "drasazo://juvenile.dedao.find/go/ranklist" to "内容聚合页",

            "drasazo://juvenile.dedao.answer/answer/result" to "答题结算页",
            "drasazo://juvenile.dedao.answer/answer/host" to "答题页面",
            "drasazo://juvenile.dedao.app/go/h5" to "Webview页面",
            "drasazo://juvenile.dedao.app/go/youzan_h5" to "有赞H5页面",
            "drasazo://juvenile.dedao.find/go/search" to "搜索页",
            "drasazo://juvenile.dedao.guide/newbie/benefit" to "新手福利专区",
            "drasazo://juvenile.dedao.passport/passport/checkout" to "支付结算页面",
            "drasazo://juvenile.dedao.passport/passport/couponselect" to "优惠券选择页",
            "drasazo://juvenile.dedao.answer/answer/blood" to "答错题目漂血界面",
            "drasazo://juvenile.dedao.app/go/splash" to "闪屏页面",
            "drasazo://juvenile.dedao.app/go/help" to "使用帮助",
            "drasazo://juvenile.dedao.course/go/listen_book_lead_list" to "好书领读列表页页",
            "drasazo://juvenile.dedao.crossplatform/crossplatform/subject" to "跨平台页面，当前为Flutter iOS删了",
            "drasazo://juvenile.dedao.livepanel/livepanel/choice/bigimg" to "选择题看文+图选文看大图",
            "drasazo://juvenile.dedao.live/live/videoplayer" to "视频全屏播放器",
            "drasazo://juvenile.dedao.live/live/maintest" to "直播测试页面",

            "drasazo://juvenile.dedao.live/live/commentlist" to "直播课评论列表界面",
            "drasazo://live.drasazo.com/live/status/check" to "检测直播间是否还在播中 已废弃",

            "drasazo://juvenile.dedao.passport/passport/quick/sms" to "v2.5 快捷登录验证码页面",

            "drasazo://juvenile.dedao.course/course/audios_list" to "听课-详情-播放列表\u00a0已废弃",

            "drasazo://juvenile.dedao.passport/passport/password/forget" to "忘记密码\u00a0安卓已废弃",

            "drasazo://juvenile.dedao.passport/passport/forget/message" to "找回密码 验证码",

            "drasazo://juvenile.dedao.find/find/expandread" to "扩展阅读",
            "drasazo://juvenile.dedao.find/find/learnmethod" to "学习方法",
            "drasazo://juvenile.dedao.comment/comment/postcomment" to "写评论、提交用户评论信息页面",
            "drasazo://juvenile.dedao.app/go/recommend_comment" to "音频播放器-留言列表",
            "drasazo://juvenile.dedao.app/go/myfavorites" to "我的收藏",
            "drasazo://juvenile.dedao.find/go/freezone" to "内容聚合页",
            "drasazo://juvenile.dedao.find/go/freeZoneVideoStyle" to "内容聚合页",
            "drasazo://juvenile.dedao.find/go/freeZoneFlatStyle" to "内容聚合页",
            "drasazo://juvenile.dedao.app/go/course_notice" to "消息中心-课程更新",
            "drasazo://juvenile.dedao.live/course/demandvideos" to "点播课程列表",
            "drasazo://exercises.drasazo.com/chineseclass/homework/subjectiveEdit" to "做作业路由",
            "drasazo://exercises.drasazo.com/chineseclass/homework/exhibition" to "语文课_课后练习_详情页",


            //阅读计划路由
            "drasazo://juvenile.dedao.readplan/readplan/achievement" to "阅读计划-成就",
            "drasazo://juvenile.dedao.readplan/readplan/rank" to "阅读计划-排行",
            "drasazo://juvenile.dedao.readplan/readplan/home" to "阅读计划-首页",
            "drasazo://juvenile.dedao.readplan/readplan/home?params_tab=0" to "阅读计划-首页-单元tab",
            "drasazo://juvenile.dedao.readplan/readplan/home?params_tab=1" to "阅读计划-首页-读后感tab",
            "drasazo://juvenile.dedao.readplan/readplan/home?params_tab=1&params_target=0" to "阅读计划-首页-读后感tab-0tab",
            "drasazo://juvenile.dedao.readplan/readplan/home?params_tab=1&params_target=1" to "阅读计划-首页-读后感tab-1tab",
            "drasazo://juvenile.dedao.readplan/readplan/home?params_tab=1&params_target=2" to "阅读计划-首页-读后感tab-2tab",
            "drasazo://juvenile.dedao.readplan/readplan/home?params_tab=1&params_target=3" to "阅读计划-首页-读后感tab-3tab",
            "drasazo://juvenile.dedao.readplan/readplan/sale?" to "阅读计划-售卖页",
            "drasazo://juvenile.dedao.readplan/readplan/story?" to "阅读计划-故事页",
            "drasazo://juvenile.dedao.readplan/readplan/study?" to "阅读计划-碎片页",
            "drasazo://juvenile.dedao.readplan/readplan/answer?" to "阅读计划-答题页",
            "drasazo://juvenile.dedao.readplan/readplan/submit/report?" to "提交读后感",
            "drasazo://juvenile.dedao.readplan/readplan/readreport?" to "读后感详情页",
            "drasazo://juvenile.dedao.readplan/readplan/submit/success?" to "读后感提交成功",

            // 语文课
            "drasazo://juvenile.dedao.course/course/detail" to "课程详情页",                                                               //课程详情页
            "drasazo://juvenile.dedao.passport/passport/pay/success" to "支付成功页",                                                       //支付成功页
            "drasazo://juvenile.dedao.readplan/readplan/submit/success?" to "读后感提交成功",                                               //提交读后感

            "drasazo://juvenile.dedao.live/chineseclass/liveclass/playbacklist" to "语文课_课程回放_列表页",                               //课程回放列表
            "drasazo://exercises.drasazo.com/chineseclass/homework/homeworklist" to "语文课_课后练习_列表页",                             //课后练习列表
            "drasazo://juvenile.dedao.live/chineseclass/liveclass/evaluatelist" to "语文课_课程评价_列表页",                               //课程评价列表
            "drasazo://juvenile.dedao.live/chineseclass/liveclass/upgradetraininglist" to "语文课_加餐练习_列表页",                        //加餐练习
            "drasazo://juvenile.dedao.live/chineseclass/liveclass/previewdatalist" to "语文课_预习资料_列表页"                            //预习资料列表
        )

        /**
         * Returns the same HashMap instance rather than a copy. A caller that puts or removes
         * entries changes the table that every later caller sees, for the life of the process.
         */
        fun getTitles(): HashMap<String, String> = titles

        fun findRouteUrl(className: String?): String {
            // This guard must run before the search. An empty name would match every class,
            // because every string contains the empty string, and the first route found would be
            // returned.
            if (className.isNullOrEmpty()) return ""
            // The cast is applied to all routers up front and expects each one to be a
            // BaseCompRouter. Any other type throws ClassCastException here, before any search
            // begins.
            val uiRouters = UIRouter.getInstance().uiRouters.map { it as BaseCompRouter }
            // Routers are searched in the order UIRouter returns them. If a class is mapped by two
            // routers, it resolves to the path from the earlier one.
            uiRouters.forEach {
                val routeMapper = it.routeMapper
                routeMapper.forEach { (path, clazz) ->
                    if (clazz.name.contains(className)) {
                        // 发现之后直接返回，减少无用次数
                        return "drasazo://$path"
                    }
                }
            }

            // The warning goes to standard output through println and appears only in debug
            // builds. Release builds reach the fallback return without any output.
            if (AppDelegate.isDebug()) {
                println("---------------------------------------------------------------------")
                println("---------------------------------------------------------------------")
                println("---------------------------------------------------------------------")
                println("出现这个提示请检查$className，是否添加到TraceMapping对应关系，请联系@李明")
                println("出现这个提示请检查$className，是否添加到TraceMapping对应关系，请联系@李明")
                println("出现这个提示请检查$className，是否添加到TraceMapping对应关系，请联系@李明")
                println("---------------------------------------------------------------------")
                println("---------------------------------------------------------------------")
                println("---------------------------------------------------------------------")
            }
            return className
        }
    }
}
