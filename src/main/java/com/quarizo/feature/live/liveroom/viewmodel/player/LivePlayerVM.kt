/*
 * Keeps the player's playing flag in step with room signals and posts a named event for each
 * change. subscribeSignals fetches the "signal" service from mIGCLive and turns four signal slots
 * into Flowables. It subscribes to each through LiveRxUtils and passes every returned subscription
 * to addDispose. Slots 21 and 23 set playing to true. Slot 22, and a slot 1 reset whose categories
 * include the media-video constant, set it to false. The repository is reset after the
 * subscriptions are registered.
 */
package com.quarizo.feature.live.liveroom.viewmodel.player

import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.liveroom.model.stream.RoomStateModel
import com.quarizo.feature.live.utils.LiveRxUtils
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.snddlive.model.signal.ResetClassModel
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.RealSignalMessageModel
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.IGCConstants
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LivePlayerVM : LiveBaseViewModel<RoomStateModel>() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts false and is written only by the signal handlers below, so it reflects the last
     * player signal received.
     */
    var playing = false

    override fun subscribeSignals() {
        // Robust hot-patch hook: when a loaded patch claims method 5746, the patched code runs
        // instead and this body is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5746, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // With no mIGCLive, no subscriptions are made, but the repository reset at the end still
        // runs.
        mIGCLive?.run {
            val signalServices = getService("signal") as IGCSignalServices
            signalServices?.run {
                transformSignal(LiveSignal.signalSlot21)?.compose(RxTransformers.flowableSchedulers())?.run {
                    LiveRxUtils.subscribe(this, { model: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse> ->
                        if (PatchProxy.proxy(arrayOf<Any>(model), this@LivePlayerVM, changeQuickRedirect, false, 5747, arrayOf<Class<*>>(RealSignalMessageModel::class.java), Void.TYPE).isSupported) {
                            return@subscribe
                        }
                        playing = true // 改播放状态
                        // Forwards the signal's model as the event payload, unlike the end events,
                        // which send an empty string.
                        postEventNoStatus("PLAYER_START", model.getModel()) // 改PLC播放状态
                    })?.run { addDispose(this) }
                }
            }
            signalServices?.run {
                transformSignal(LiveSignal.signalSlot22)?.compose(RxTransformers.flowableSchedulers())?.run {
                    LiveRxUtils.subscribe(this, { model: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse> ->
                        if (PatchProxy.proxy(arrayOf<Any>(model), this@LivePlayerVM, changeQuickRedirect, false, 5748, arrayOf<Class<*>>(RealSignalMessageModel::class.java), Void.TYPE).isSupported) {
                            return@subscribe
                        }
                        //改播放状态 并停止播放
                        playing = false
                        postEventNoStatus("PLAYER_END", "") // 改PLC播放状态
                    }, { error: Throwable ->
                        if (PatchProxy.proxy(arrayOf<Any>(error), this@LivePlayerVM, changeQuickRedirect, false, 5751, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                            return@subscribe
                        }
                        error.printStackTrace()
                    })?.run { addDispose(this) }
                }
            }
            signalServices?.run {
                transformSignal(LiveSignal.signalSlot23)?.compose(RxTransformers.flowableSchedulers())?.run {
                    LiveRxUtils.subscribe(this, { model: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse> ->
                        if (PatchProxy.proxy(arrayOf<Any>(model), this@LivePlayerVM, changeQuickRedirect, false, 5749, arrayOf<Class<*>>(RealSignalMessageModel::class.java), Void.TYPE).isSupported) {
                            return@subscribe
                        }
                        playing = true// 改播放状态
                        // Progress updates also set playing to true, so a missed start signal is
                        // corrected by the next time update.
                        postEventNoStatus("PLAYER_VIDEO_TIME_PROCESS", model.getModel())// 改PLC播放状态
                    })?.run { addDispose(this) }
                }
            }
            //流式推播放状态
            signalServices?.run {
                transformSignal(LiveSignal.signalSlot1)?.compose(RxTransformers.flowableSchedulers())?.run {
                    LiveRxUtils.subscribe(this, { signal: RealSignalMessageModel<ResetClassModel> ->
                        if (PatchProxy.proxy(arrayOf<Any>(signal), this@LivePlayerVM, changeQuickRedirect, false, 5750, arrayOf<Class<*>>(RealSignalMessageModel::class.java), Void.TYPE).isSupported) {
                            return@subscribe
                        }
                        // A null content or null category list leaves the playing state unchanged.
                        signal.getRealContent()?.cats?.run {
                            val mediaVideo = IGCConstants.getMediaVideo()
                            // Only a reset that lists the media-video category stops playback, and
                            // other resets are ignored here.
                            if (contains(mediaVideo)) {
                                playing = false
                                postEventNoStatus("PLAYER_END", "") // 改PLC播放状态
                            }
                        }
                    })?.run { addDispose(this) }
                }
            }
        }
        // Runs whether or not mIGCLive was present.
        mRepository?.reset()
    }

}
