/*
 * Shares the live room through ShareHandler, prefixing the title with a live marker while the
 * class has started and attaching analytics data as JSON. Call setRouterListener before share.
 * Then forward the activity's onActivityResult and onNewIntent here so they reach the handler of
 * the latest share.
 */
package com.quarizo.livepanel.ui.watchlive.activity.helpers

import android.content.Intent
import android.view.View
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.livepanel.ui.watchlive.activity.LivePanelActivity
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.google.gson.Gson

/**
 * 直播间分享功能模块，和LivePanelActivity一样需要在上层处理各自的生命周期
 */
class LiveShareHelper {
    private var routerListener: LiveRoomRouterListener? = null
    private var shareUtil: ShareHandler? = null

    fun setRouterListener(routerListener: LiveRoomRouterListener) {
        this.routerListener = routerListener
    }

    fun share(activity: LivePanelActivity, shareFlag: Int, view: View, videoId: String, shareTitle: String, shareIntro: String, shareCover: String, shareUrl: String) {
        var shareTitleT: String = shareTitle
        // 分享埋点数据
        val buryPoint: DDShareBuryPointData = DDShareBuryPointData.Builder()
                .eventName("sndd_live_public_class_share")
                .contentId(videoId)
                .contentType(201.toString())
                .contentStatus("0")
                .build()
        // The !! throws NullPointerException when no listener or live room is set; for example,
        // the title "Math" becomes "正在直播：Math" once the class has started.
        shareTitleT = if (routerListener?.liveRoom?.isClassStarted()!!) {
            "正在直播：" + shareTitle
        } else {
            shareTitle
        }
        val data = ShareHandler.createTextShareData(shareTitleT, shareIntro, shareCover, shareUrl, Gson().toJson(buryPoint))
        // The newest ShareHandler is kept in a field so that onActivityResult and onNewIntent
        // reach the share that is currently open.
        shareUtil = ShareHandler(activity, data)
        shareUtil?.startShare(view, shareFlag)
    }

    /**
     * Before any share, shareUtil is null and the result is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shareUtil?.onActivityResult(requestCode, resultCode, data)
    }

    fun onNewIntent(intent: Intent?) {
        // Null intents are dropped, since ShareHandler.onNewIntent is given a non-null Intent.
        if (intent != null) {
            shareUtil?.onNewIntent(intent)
        }
    }

}
