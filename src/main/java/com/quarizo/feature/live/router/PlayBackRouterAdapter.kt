/*
 * Intercepts the playback route, collapses rapid repeat opens, and for the last open of a burst
 * requests the playback course info and the live room type together. PlayBackCombiner pairs the
 * two replies, and PlayBackInfoConsumer receives the pair on the LiveRoxSchedulers main-thread
 * scheduler. The consumer posts the loading-finish event, redirects to login when needed, and
 * fills in a resume position. It then opens one of three player routes by the room source. An
 * error from either request goes to one handler that shows a toast and posts the same finish
 * event.
 */
package com.quarizo.feature.live.router

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean
import com.quarizo.bizmodel.service.LiveBizService
import com.quarizo.bizwidget.demandplayer.bean.IGCPlayerDefinitionResourceBean
import com.quarizo.feature.live.common.LoadingActivity
import com.quarizo.feature.live.router.beans.LiveRoomTypeBean
import com.quarizo.feature.live.router.beans.RecordUrlBean
import com.quarizo.feature.live.services.IGCSnddLiveServices
import com.quarizo.feature.live.utils.cacheErrorSubScribe
import com.quarizo.libbase.event.LoadingFinishEvent
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.router.adapters.IRouterAdapter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.drasazo.creator.AppDelegate
import com.luojilab.dedao.component.router.ui.UIRouter
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class PlayBackRouterAdapter : IRouterAdapter {

    /**
     * These codes are compared with LiveRoomTypeBean.source; values other than 1, 2 and 3 open no
     * screen.
     */
    val baijiayunSource = 1
    val liveRoomSource = 2
    val recordSource = 3

    /**
     * Guards the one-time environment setup and debounce subscription.
     */
    private var started = false
    private val debounceSource = PublishProcessor.create<Pair<Bundle?, Context>>()

    /** 直播回放 */
    override fun hookRouter(context: Context, host: String, path: String, bundle: Bundle?): Boolean {
        if ("juvenile.dedao.livepanel" == host && "/livepanel/play/back" == path) {
            if (!started) {
                // Picks the lyTest mode and log host from the app base URL; lyTest is then sent
                // with each room request.
                if (AppDelegate.getAppEnv().baseUrl == "https://api.service.example/") {
                    IGCConstants.lyTest = "lyonline"
                    ReporterLiveLogBase.instance.setHost("https://stream.service.example/")
                } else {
                    IGCConstants.lyTest = "lytest"
                    ReporterLiveLogBase.instance.setHost("http://stream-staging.service.example/")
                }
                started = true
                // Only the last pair of a 500 ms burst passes: opens at 0 ms and 200 ms give one
                // fetch, about 700 ms in, with the second pair.
                val flow = debounceSource.debounce(500, TimeUnit.MILLISECONDS)
                flow.cacheErrorSubScribe { field ->
                    AppDelegate.getHandler().post {
                        fetchPlayBackRoom(field.first, field.second)
                    }
                }
                // The first call emits its own pair after subscribing, or that first open would be
                // lost.
                debounceSource.onNext(Pair(bundle, context))
            } else {//防抖
                debounceSource.onNext(Pair(bundle, context))
            }
            return true
        }
        return false
    }


    @SuppressLint("CheckResult")
    private fun fetchPlayBackRoom(bundle: Bundle?, context: Context) {
        // A null bundle is ignored: no loading screen is shown and no request is made.
        if (bundle != null) {
            val user = UserManager.getCurrentUser()
            val scheduleId = bundle.getString("params_section_pid", "")
            val paramsuuid = bundle.getString("params_uuid", "")
            // An empty value means the caller passed no resume position, so the consumer computes
            // one from the course info.
            val videoPlayDuration = bundle.getString("video_play_duration", "")
            val liveServices = ServiceFactory.createService(
                IGCSnddLiveServices::class.java, AppDelegate.getAppEnv().liveBaseUrl
            )
            val libBizService = ServiceFactory.createService(LiveBizService::class.java, AppDelegate.getAppEnv().baseUrl)
            // The loading screen goes up first. combineLatest then waits until both requests have
            // emitted and pairs their latest values; an error from either skips the consumer.
            showLoadingActivity(context)
            // 合并回放课程信息与直播间类型
            Flowable.combineLatest(
                libBizService.playBackRoomInfo(paramsuuid, scheduleId, 1).unwrapDataChecked(),
                liveServices.selectLiveRoom(
                    paramsuuid, "1", scheduleId, IGCConstants.lyTest,
                    (user?.nickName + user?.pid).toString()
                ).unwrapDataChecked(),
                PlayBackCombiner
            ).observeOn(LiveRxSchedulers.MainThread.scheduler()).subscribe(
                PlayBackInfoConsumer(bundle, videoPlayDuration, this, context),
                object : NetErrorHandler() {
                    override fun onCommonError(resultMsg: String?) {
                        ToastUtil.showToast(resultMsg)
                        postLoadingFinishEvent()
                    }
                }
            )
        }
    }

    /**
     * Only wraps the two replies in one Pair so the consumer gets both beans together.
     */
    object PlayBackCombiner : BiFunction<LivePlayBackCourseBean, LiveRoomTypeBean, Pair<LivePlayBackCourseBean, LiveRoomTypeBean>> {

        override fun apply(
            t1: LivePlayBackCourseBean,
            t2: LiveRoomTypeBean
        ): Pair<LivePlayBackCourseBean, LiveRoomTypeBean> {
            return Pair(t1, t2)
        }
    }

    /**
     * videoPlayDuration is the value read from the bundle before the requests, so a position the
     * caller supplied is kept unchanged.
     */
    class PlayBackInfoConsumer(
        private val bundle: Bundle,
        private val videoPlayDuration: String,
        private val router: PlayBackRouterAdapter,
        private val context: Context
    ) : Consumer<Pair<LivePlayBackCourseBean, LiveRoomTypeBean>> {

        override fun accept(t: Pair<LivePlayBackCourseBean, LiveRoomTypeBean>) {
            @Suppress("USELESS_CAST") val pair = t as Pair<LivePlayBackCourseBean, LiveRoomTypeBean>
            // Posted before any branch, so the loading screen is released even on a login redirect
            // or an unknown source.
            router.postLoadingFinishEvent()
            // Without a phone login the user is routed to login with the same bundle, and no
            // player opens.
            if (!UserManager.isPhoneLogin) {
                val url = RouterHelper.buildSchemeUrl(
                    "juvenile.dedao.passport",
                    "/passport/v2/login"
                )
                UIRouter.getInstance().openUri(context, url, bundle)
                return
            }
            //传递到播放页面，续播
            if (TextUtils.isEmpty(videoPlayDuration)) {
                // Resume position is duration times learnProgress, truncated: 1200 and 0.345 give
                // 414. At 0.98 or more it resets to 0, so 1200 and 0.99 restart from the
                // beginning.
                val seektime = (pair.first.videoPlayerDuration * pair.first.learnProgress).toInt()
                val time = if (pair.first.learnProgress >= 0.98) 0 else seektime
                bundle.putString("video_play_duration", time.toString())
            }
            when (pair.second.source) {
                router.baijiayunSource -> {
                    RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.livepanel",
                        "/livepanel/play/back/baijiayun",
                        bundle
                    )
                }
                router.liveRoomSource -> {
                    // The room id and signature are added to the route's bundle, which is then
                    // passed to the playback route.
                    bundle.putString("params_roomid", pair.second.roomId.toString())
                    bundle.putString("params_sign", pair.second.sign.toString())
                    RouterHelper.openRouteWithBundle(
                        context,
                        "live.drasazo.com",
                        "/live/playback",
                        bundle
                    )
                }
                router.recordSource -> {
                    // recordedUrls holds JSON that Gson parses into RecordUrlBean. When it is null
                    // or empty, no parsing happens and all three quality URLs stay empty.
                    val recordByte = pair.second.recordedUrls
                    var recordBean: RecordUrlBean? = null
                    if (recordByte!=null && !TextUtils.isEmpty(recordByte)) {
                        recordBean = GsonHolder.gson.fromJson<RecordUrlBean>(recordByte, RecordUrlBean::class.java)
                    }
                    var lowUrl = ""
                    var midUrl = ""
                    var highUrl = ""
                    if (recordBean != null) {
                        // Each missing quality becomes an empty string, so the resource bean
                        // always gets three non-null strings.
                        lowUrl = recordBean.lowUrl ?: ""
                        midUrl = recordBean.midUrl ?: ""
                        highUrl = recordBean.highUrl ?: ""
                    }
                    val bean = IGCPlayerDefinitionResourceBean(lowUrl, midUrl, highUrl)
                    // The three URLs reach the recorded-class player as one serializable bean
                    // under params_video_path.
                    bundle.putSerializable("params_video_path", bean)
                    RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.live",
                        "/chineseclass/recorderclass/player",
                        bundle
                    )
                }
            }
        }
    }

    private fun showLoadingActivity(context: Context) {
        // Any exception from starting the activity is swallowed, so the requests still go out
        // without a loading screen.
        try {
            val intent = Intent()
            intent.setClass(context, LoadingActivity::class.java)
            context.startActivity(intent)
        } catch (e: Exception) {
            //donothing
        }

    }

    private fun postLoadingFinishEvent() {
        EventBus.getDefault().post(LoadingFinishEvent(this.javaClass))
    }
}
