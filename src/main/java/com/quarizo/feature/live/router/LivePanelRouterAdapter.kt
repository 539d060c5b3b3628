/*
 * Intercepts the live panel route, collapses rapid repeat opens, asks the live service which kind
 * of room a section uses, and forwards the route's bundle to the matching room screen. hookRouter
 * pushes each (bundle, context) pair into a shared PublishProcessor, and a debounced subscription
 * made on the first matching call reads it. fetchLiveRoom shows a loading screen and sends the
 * request. LivePanelRoomConsumer or the error listener then posts the loading-finish event.
 */
package com.quarizo.feature.live.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quarizo.feature.live.common.LoadingActivity
import com.quarizo.feature.live.router.beans.LiveRoomTypeBean
import com.quarizo.feature.live.services.IGCSnddLiveServices
import com.quarizo.feature.live.utils.cacheErrorSubScribe
import com.quarizo.libbase.event.LoadingFinishEvent
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.router.adapters.IRouterAdapter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.drasazo.creator.AppDelegate
import com.luojilab.dedao.component.router.ui.UIRouter
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class LivePanelRouterAdapter : IRouterAdapter {

    /**
     * These codes are compared with LiveRoomTypeBean.source in LivePanelRoomConsumer; a reply with
     * any other value opens no screen.
     */
    val baijiayunSource = 1
    val liveRoomSource = 2

    /**
     * Set on the first matching call, so the environment setup and the debounce subscription
     * happen once per adapter instance.
     */
    private var started = false
    private val debounceSource = PublishProcessor.create<Pair<Bundle?, Context>>()

    /**正常课程*/
    override fun hookRouter(context: Context, host: String, path: String, bundle: Bundle?): Boolean {
        // Any other host or path returns false and this adapter does nothing with it.
        if ("juvenile.dedao.livepanel" == host && "/livepanel/livepanel" == path) {
            if (!started) {
                // Picks the lyTest mode and log host from the app base URL; lyTest is later sent
                // with every room request.
                if (AppDelegate.getAppEnv().baseUrl == "https://api.service.example/") {
                    IGCConstants.lyTest = "lyonline"
                    ReporterLiveLogBase.instance.setHost("https://stream.service.example/")
                } else {
                    IGCConstants.lyTest = "lytest"
                    ReporterLiveLogBase.instance.setHost("http://stream-staging.service.example/")
                }
                started = true
                // Only the last pair of a burst passes: opens at 0 ms and 300 ms give one fetch,
                // about 800 ms in, using the second bundle and context.
                val flow = debounceSource.debounce(500, TimeUnit.MILLISECONDS)
                flow.cacheErrorSubScribe { field ->
                    AppDelegate.getHandler().post {
                        fetchLiveRoom(field.first, field.second)
                    }
                }
                // The first call must still emit its own pair after subscribing, or that first
                // open would be lost.
                debounceSource.onNext(Pair(bundle, context))
            } else {
                debounceSource.onNext(Pair(bundle, context))
            }
            return true
        }
        return false
    }

    private fun fetchLiveRoom(bundle: Bundle?, context: Context) {
        // A null bundle is dropped: no loading screen is shown and no request is made.
        if (bundle != null) {
            val user = UserManager.getCurrentUser()
            val scheduleId = bundle.getString("params_section_pid", "")
            val paramsuuid = bundle.getString("params_uuid", "")
            val liveServices = ServiceFactory.createService(
                IGCSnddLiveServices::class.java, AppDelegate.getAppEnv().liveBaseUrl
            )
            // The loading screen goes up before the request; both the success consumer and the
            // error listener post the finish event afterwards.
            showLoadingActivity(context)
            NetRequestUtils.request(
                context,
                liveServices.selectLiveRoom(
                    paramsuuid, "1", scheduleId, IGCConstants.lyTest,
                    (user?.nickName + user?.pid).toString()
                ),
                LivePanelRoomConsumer(bundle, this@LivePanelRouterAdapter, context),
                ErrorConsumer(context, object : CommonErrorListener() {
                    override fun onCommonError(message: String) {
                        ToastUtil.showToast(message)
                        postLoadingFinishEvent()
                    }
                })
            )
        }
    }

    class LivePanelRoomConsumer(
        private val bundle: Bundle,
        private val router: LivePanelRouterAdapter,
        private val context: Context
    ) : Consumer<LiveRoomTypeBean> {

        /**
         * The finish event is posted before any branch, so it is sent even on a login redirect or
         * an unknown source.
         */
        override fun accept(t: LiveRoomTypeBean) {
            @Suppress("USELESS_CAST") val bean = t as LiveRoomTypeBean
            router.postLoadingFinishEvent()
            // Without a phone login the user goes to the login route with the same bundle, and no
            // room opens.
            if (!UserManager.isPhoneLogin) {
                val url = RouterHelper.buildSchemeUrl(
                    "juvenile.dedao.passport",
                    "/passport/v2/login"
                )
                UIRouter.getInstance().openUri(context, url, bundle)
                return
            }
            when (bean.source) {
                router.baijiayunSource -> {
                    RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.livepanel",
                        "/livepanel/livepanel/baijiayun",
                        bundle
                    )
                }
                router.liveRoomSource -> {
                    // The room id and signature are written into the route's own bundle, which is
                    // then passed on to the live room route.
                    bundle.putString("params_roomid", bean.roomId.toString())
                    bundle.putString("params_sign", bean.sign.toString())
                    RouterHelper.openRouteWithBundle(
                        context,
                        "live.drasazo.com",
                        "/live/liveroom",
                        bundle
                    )
                }
            }
        }
    }

    private fun showLoadingActivity(context: Context) {
        // Any exception from starting the activity is swallowed, so the request still goes out
        // without a loading screen.
        try {
            val intent = Intent()
            intent.setClass(context, LoadingActivity::class.java)
            context.startActivity(intent)
        } catch (e: Exception) {
            //do nothing
        }
    }

    private fun postLoadingFinishEvent() {
        EventBus.getDefault().post(LoadingFinishEvent(this.javaClass))
    }
}
