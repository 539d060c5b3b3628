/*
 * Fetches the remote app configuration once at startup and copies it into the local config cache.
 * The request goes through a service from ServiceFactory, bound to the environment's base URL,
 * with the shared Rx scheduler transformer applied. The success consumer walks each section of the
 * ConfigBean and writes only the values that are present into the cache from ManagerRegistry, then
 * commits it. Failures go to ErrorConsumer, which only prints the stack trace, so the cache keeps
 * whatever it held before.
 */
package com.quarizo.juvenile.base.creator

import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.config.bean.config.ConfigBean
import com.quarizo.libdata.manager.ManagerRegistry
import com.google.gson.Gson
import com.drasazo.creator.AbsCreator
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer
import retrofit2.Response

/**
 * A startup creator whose init starts the config request and returns at once; the cache is filled
 * later, when the response arrives on the subscriber.
 */
class AppConfigCreator : AbsCreator() {
    override fun init(absIGCApplication: AbsIGCApplication) {
        // Nothing here blocks, so code that reads the config cache right after init may still see
        // the previous values.
        ServiceFactory.create(DDBaseService::class.java, AppDelegate.getAppEnv().baseUrl)
                .configObtain()
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(object : Consumer<Response<ApiResponse<ConfigBean>>> {
                    // Called for each emitted Retrofit Response; for an unsuccessful HTTP status
                    // Retrofit leaves body() null, so that case ends at the null check below.
                    override fun accept(response: Response<ApiResponse<ConfigBean>>) {
                        val body = response.body()
                        // With no body, only the message is logged and commit is skipped, so
                        // nothing in the cache changes.
                        body.runIfNotNull("body is null") {
                            // A null data field logs its message but still falls through to the
                            // commit at the end of the outer block.
                            body!!.data.runIfNotNull("body.data is null") {
                                // Each section is read again through safe calls, so a missing
                                // section is null and its whole block below is skipped.
                                val guide = response.body()?.data?.guide
                                val switch = response.body()?.data?.switch
                                val normalSwitch = response.body()?.data?.normalSwitch
                                val protocol = response.body()?.data?.protocol
                                val config = response.body()?.data?.config
                                val image = response.body()?.data?.image
                                val text = response.body()?.data?.text
                                val packageManager = response.body()?.data?.packageManager
                                val router = response.body()?.data?.router
                                val coupon = response.body()?.data?.coupon
                                val aiyou = response.body()?.data?.aiyou
                                // Tips sit one level deeper, under guide; each tip is written only
                                // when non-null, so a key the server omits keeps its cached value.
                                guide?.run {
                                    val tips = tips
                                    tips?.run {
                                        studyRoomTip?.run { ManagerRegistry.getConfigCache(absIGCApplication).studyRoomTip = this }
                                        userZoneGuide?.run { ManagerRegistry.getConfigCache(absIGCApplication).userZoneGuide = this }
                                        studyRoomInfo?.run { ManagerRegistry.getConfigCache(absIGCApplication).studyRoomInfo = this }
                                        studyRoomLiveEntryTip?.run { ManagerRegistry.getConfigCache(absIGCApplication).studyRoomLiveEntryTip = this }
                                        userZoneButtonText?.run { ManagerRegistry.getConfigCache(absIGCApplication).userZoneButtonText = this }
                                        cdkHotLine?.run { ManagerRegistry.getConfigCache(absIGCApplication).cdkHotLine = this }
                                    }
                                }
                                normalSwitch?.run {
                                    detailAutoPlaySwitch?.run { ManagerRegistry.getConfigCache(absIGCApplication).detailAutoPlaySwitch = this }
                                }
                                switch?.run {
                                    touristModel?.run { ManagerRegistry.getConfigCache(absIGCApplication).touristModel = this }
                                    autoPointFlag?.run { ManagerRegistry.getConfigCache(absIGCApplication).autoPointFlag = this }
                                    // Unlike its neighbours, this flag has no null check, so
                                    // whenever the switch section is present the server value
                                    // replaces the cached one.
                                    ManagerRegistry.getConfigCache(absIGCApplication).exchangeCenterFlag = exchangeCenterFlag
                                    // The cache takes videoConfig as an Int, so the server value
                                    // is converted with toInt before it is stored.
                                    videoConfig?.run { ManagerRegistry.getConfigCache(absIGCApplication).videoConfig = this.toInt() }
                                    liveStream?.run { ManagerRegistry.getConfigCache(absIGCApplication).liveStream = this }
                                    pushSwitch?.run { ManagerRegistry.getConfigCache(absIGCApplication).pushSwitch = this }
                                }
                                protocol?.run {
                                    exchangeRule?.run { ManagerRegistry.getConfigCache(absIGCApplication).exchangeRule = this }
                                }
                                config?.run {
                                    welfareContent?.run { ManagerRegistry.getConfigCache(absIGCApplication).welfareContent = this }
                                    welfareImage?.run { ManagerRegistry.getConfigCache(absIGCApplication).welfareImage = this }
                                    toupingH5Url?.run { ManagerRegistry.getConfigCache(absIGCApplication).toupingH5Url = this }
                                    liveDomainName?.run { ManagerRegistry.getConfigCache(absIGCApplication).liveDomainName = this }
                                    audioShareCount?.run {
                                        ManagerRegistry.getConfigCache(absIGCApplication).audioShareCount = this
                                    }
                                    homeRankDetailHeadImg?.run { ManagerRegistry.getConfigCache(absIGCApplication).homeRankDetailHeadImg = this }
                                    // The login image URL goes to the store from getCachedConfig,
                                    // not to the config cache that is committed at the end.
                                    registerPageTopImage?.run { ManagerRegistry.getCachedConfig(absIGCApplication).setLoginImageUrl(this) }
                                    // Only positive values are stored; a server value of 0 or -1
                                    // leaves the cached show time unchanged, while 5 replaces it.
                                    if (splashAdShowTime > 0) {
                                        ManagerRegistry.getConfigCache(absIGCApplication).splashAdShowTime = splashAdShowTime
                                    }
                                    // Same rule as the show time: a daily count of 0 keeps the
                                    // cached count instead of turning the splash ad off.
                                    if (splashAdShowTimesInDay > 0) {
                                        ManagerRegistry.getConfigCache(absIGCApplication).splashAdShowTimesInDay = splashAdShowTimesInDay
                                    }
                                }
                                image?.run {
                                    // The whole image section is stored as one JSON string built
                                    // by a new Gson instance, not field by field.
                                    ManagerRegistry.getConfigCache(absIGCApplication).imageConfig = Gson().toJson(this)
                                }
                                text?.run {
                                    // Server keys in snake_case map onto differently named cache
                                    // fields, e.g. kick_text becomes liveKickText and
                                    // read_plan_music_text becomes readPlanBgmTip.
                                    live_course_text?.run { ManagerRegistry.getConfigCache(absIGCApplication).liveWaitToWatchTip = this }
                                    kick_text?.run { ManagerRegistry.getConfigCache(absIGCApplication).liveKickText = this }
                                    liveCourseTitle?.run { ManagerRegistry.getConfigCache(absIGCApplication).liveCourseTitle = this }
                                    liveCourseContent?.run { ManagerRegistry.getConfigCache(absIGCApplication).liveCourseContent = this }
                                    sellTips?.run { ManagerRegistry.getConfigCache(absIGCApplication).sellTips = this }
                                    weiboToText?.run { ManagerRegistry.getConfigCache(absIGCApplication).weiBoToText = this }
                                    audio_study_learned_copy?.run {
                                        ManagerRegistry.getConfigCache(absIGCApplication).audioStudyLearned = this
                                    }
                                    audio_study_learning_copy?.run {
                                        ManagerRegistry.getConfigCache(absIGCApplication).audioStudyLearning = this
                                    }
                                    loadMorePlaceHolderText?.run { ManagerRegistry.getConfigCache(absIGCApplication).loadMorePlaceHolder = this }
                                    read_plan_tip?.run { ManagerRegistry.getConfigCache(absIGCApplication).readPlanTip = this }
                                    read_plan_buy_tip?.run { ManagerRegistry.getConfigCache(absIGCApplication).readPlanBuyTip = this }
                                    read_plan_music_text?.run { ManagerRegistry.getConfigCache(absIGCApplication).readPlanBgmTip = this }
                                    read_plan_note_delete_tip?.run { ManagerRegistry.getConfigCache(absIGCApplication).readPlanDelReportTip = this }
                                }
                                packageManager?.run {
                                    // The package list goes to the package cache from
                                    // ManagerRegistry, converted with toList, rather than to the
                                    // config cache.
                                    ManagerRegistry.getPackageCache(absIGCApplication).setPackageManager(this.toList())
                                }
                                router?.run {
                                    profile?.run { ManagerRegistry.getConfigCache(absIGCApplication).routerProfile = this }
                                    my_order_router?.run { ManagerRegistry.getConfigCache(absIGCApplication).routerMyOrder = this }
                                    subjectList?.run { ManagerRegistry.getConfigCache(absIGCApplication).subjectList = this }
                                }
                                coupon?.run {
                                    use_rule?.run { ManagerRegistry.getConfigCache(absIGCApplication).couponUseRule = this }
                                }
                                aiyou?.run {
                                    // The head value is assigned without a null check, so whatever
                                    // the server sends in aiyou.head is written.
                                    ManagerRegistry.getConfigCache(absIGCApplication).aiYouAvatarUrl = this.head
                                }
                            }
                            // Every setter above only stages values on the config cache; this
                            // commit runs once, after all sections, whenever the body was
                            // non-null.
                            ManagerRegistry.getConfigCache(absIGCApplication).commit()
                        }
                    }
                }, ErrorConsumer)
    }

    /**
     * Text returned to the creator framework as this creator's end-of-init log message.
     */
    override fun getEndLog(): String = "init AppConfigCreator end."

    /**
     * 接收者非空时执行 [function]，否则打印 [message]
     */
    private fun Any?.runIfNotNull(message: String, function: () -> Unit) {
        // An extension on any nullable receiver, so callers can guard body and body.data in one
        // style with their own log message.
        if (this == null) {
            com.orhanobut.logger.Logger.d(message)
        } else {
            function()
        }
    }

    /**
     * A stateless singleton passed as the subscribe error handler; a failed request leaves the
     * cache as it was and does not retry.
     */
    object ErrorConsumer : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            logError(e)
        }

        /**
         * 打印错误日志
         */
        private fun logError(e: Throwable) {
            e.printStackTrace()
        }
    }
}
