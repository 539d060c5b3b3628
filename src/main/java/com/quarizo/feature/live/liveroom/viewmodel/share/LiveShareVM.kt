/*
 * Shares the current live schedule whenever the share view reports a click, and passes activity
 * results and new intents on to the most recent share handler. initShareView has to run first. It
 * stores the activity, subscribes to two signal streams that set or clear the live flag, and
 * subscribes to share clicks. doShare reads scheduleInfo, picks the title prefix from the live
 * flag, attaches tracking data as JSON and creates a new ShareHandler for each share. setLiveFlag
 * can also set the flag directly.
 */
package com.quarizo.feature.live.liveroom.viewmodel.share

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.LiveRepository
import com.quarizo.feature.live.liveroom.model.share.LivePublicShareBean
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libwidget.landshare.LandShareView
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.google.gson.Gson

class LiveShareVM : LiveBaseViewModel<LiveRepository>() {

    /**
     * Set only in initShareView; while it is null, doShare builds the share data but starts no
     * share.
     */
    private var activity: Activity? = null
    /**
     * Replaced on every share, so onActivityResult and onNewIntent reach only the latest handler
     * and do nothing before the first share.
     */
    private var shareHelper: ShareHandler? = null
    /**
     * Written by both signal subscriptions and by setLiveFlag, and whichever writes last wins;
     * doShare reads it only to choose the title prefix.
     */
    private var live = false
    private var sourceName = ""

    fun initShareView(activity: Activity, view: LandShareView) {
        this.activity = activity
        // The signal subscriptions are set up only when mIGCLive is non-null, and both disposables
        // are registered through addDispose.
        mIGCLive?.let { mIGCLive ->
            (mIGCLive.getService("signal") as IGCSignalServices).run {
                // live started
                transformSignal(LiveSignal.signalKey)
                        ?.a(LiveRxSchedulers.mainThread())
                        ?.subscribeNext { live = true }
                        ?.let { addDispose(it) }
                // live ended
                transformSignal(LiveSignal.payloadClass)
                        ?.a(LiveRxSchedulers.mainThread())
                        ?.subscribeNext { live = false }
                        ?.let { addDispose(it) }
            }
        }
        // Each click emits a pair: the first value is the from code passed to startShare, and the
        // second is the anchor view. The event is posted before doShare, so it fires even when no
        // share starts.
        addDispose(view.onShareClickObserval.subscribeNext {
            postEventNoStatus("ON_START_SHARE", "onStartShare")
            doShare(it.first, it.second)
        })
    }

    private fun doShare(from: Int, view: View) {
        // When the live config or scheduleInfo is null, the whole share is skipped without any
        // message.
        mIGCLive?.liveConfig?.scheduleInfo?.run {
            val share = LivePublicShareBean()
            share.shareTitle = this.shareTitle
            share.linkUrl = this.linkUrl
            share.shareIntro = this.shareIntro
            share.shareCover = this.shareCover

            val data = DDShareBuryPointData.Builder()
                    .eventKey("sndd_live_public_class_share")
                    .sourceName(sourceName)
                    .sourceType(201.toString())
                    .sourceId("0")
                    .build()

            // For a title of Math, a live room gives 正在直播：Math and otherwise gives " Math".
            // Because of the "" + concatenation, a null field becomes the text null.
            val shareData = ShareHandler.factory.createTextShareData(
                    if (live)
                        "正在直播：" + share.shareTitle
                    else
                        " " + share.shareTitle,
                    "" + share.shareIntro,
                    "" + share.shareCover,
                    "" + share.linkUrl,
                    Gson().toJson(data)
            )

            activity?.let {
                shareHelper = ShareHandler(it, shareData)
                shareHelper?.startShare(view, from)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null intent is ignored.
     */
    fun onNewIntent(intent: Intent?) {
        intent?.run {
            shareHelper?.onNewIntent(this)
        }
    }

    /**
     * Only 1 marks the room as live; any other value, such as 0 or 2, clears the flag.
     */
    fun setLiveFlag(from: Int) {
        live = from == 1
    }
}
