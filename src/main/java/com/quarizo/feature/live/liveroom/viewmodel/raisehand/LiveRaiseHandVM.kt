/*
 * Tracks a live-room viewer's raise-hand state and turns repository and live-service streams into
 * UI events posted through postEventNoStatus. subscribeAll has to run before any server-side
 * change is seen, and each subscription it creates is handed to addDispose. The UI moves the state
 * from 0 to 1 by applying and back by cancelling, and server answers move it to 2 or reset it to
 * 0. "RAISE_HAND_STATUS" carries either the state itself or 3 (mic started), 4 (mic finished) or 5
 * (closed by teacher).
 */
package com.quarizo.feature.live.liveroom.viewmodel.raisehand

import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.R
import com.quarizo.feature.live.liveroom.model.signal.LiveSignalRepository
import com.quarizo.feature.live.utils.LiveRxUtils
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.snddlive.model.stream.toInt
import com.quarizo.snddlive.mvvm.DataResult
import com.quarizo.snddlive.mvvm.ErrorResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils

class LiveRaiseHandVM : LiveBaseViewModel<LiveSignalRepository>() {

    // 0 idle, 1 waiting for approval, 2 approved
    private var raiseHandState = 0

    /**
     * Holds the latest downlink quality from observeNetworkQuality, converted with toInt. It stays
     * 0 until the first emission and is sent with each apply request.
     */
    private var networkQuality: Int = 0

    /**
     * Overwrites the state without posting any event, so the UI is not told of the change.
     */
    fun setRaiseHandState(state: Int) {
        raiseHandState = state
    }

    /**
     * Each bind uses null-safe calls, so nothing is attached while mRepository or mIGCLive is
     * null. Calling this twice attaches every subscription again.
     */
    fun subscribeAll() {
        bindRaiseHandInvite()
        bindSpeakApplyResult()
        bindMicStatus()
        bindSpeakClosed()
        bindSignalEvents()
        bindStreamEvents()
    }

    /**
     * In state 0 it sends the apply request, shows the waiting toast and posts 1. In state 1 it
     * cancels and posts 0. In state 2 nothing changes, but status 2 is still posted.
     */
    fun toggleRaiseHand() {
        when (raiseHandState) {
            0 -> {
                applySpeakRequest()
                postEventNoStatus("SHOW_TOAST", R.string.live_waiting_speak_apply_agree)
                raiseHandState = 1
            }
            1 -> {
                raiseHandState = 0
                cancelSpeakRequest()
            }
            else -> {
            }
        }
        postEventNoStatus("RAISE_HAND_STATUS", raiseHandState)
    }

    /**
     * The cast throws ClassCastException if the "stream" service is not an IGCLiveStreamService.
     * Only an acceptance posts an event.
     */
    fun onSpeakInviteResult(inviteResult: Boolean) {
        mIGCLive?.let {
            (it.getService("stream") as IGCLiveStreamService).loadData(inviteResult)
        }
        if (inviteResult) {
            postEventNoStatus("SPEAK_INVITE_AGREE", inviteResult)
        }
    }

    /**
     * A success is ignored and a failure is only logged, so the state stays 1 either way.
     */
    private fun applySpeakRequest() {
        mRepository?.loadPage(networkQuality, object : IGCBaseRepository.LoadDataCallback<Any?> {
            override fun onDataSuccess(value: DataResult<Any?>) {
            }

            override fun onDataNotAvailable(value: ErrorResult<Any?>) {
                LiveLogUtils.LogUtils.log("applySpeakRequest  --->")
            }
        })
    }

    /**
     * EmptyLoadCallback discards the result, and the state is not touched here.
     */
    fun cancelSpeakRequest() {
        mRepository?.loadFirstPage(EmptyLoadCallback())
    }

    private fun bindStreamEvents() {
        mIGCLive?.let { live ->
            (live.getService("stream") as IGCLiveStreamService).apply {
                observeUserStates()
                        ?.compose(RxTransformers.flowableSchedulers())
                        ?.let { userStates ->
                            LiveRxUtils.subscribeOnNext(userStates) { event ->
                                if (2 == raiseHandState) {
                                    // This runs only while approved (state 2). The emitted event's
                                    // content is not inspected, so any user-state emission closes
                                    // speaking.
                                    postEventNoStatus("SHOW_TOAST", R.string.live_media_speak_closed_by_teacher)
                                    postEventNoStatus("RAISE_HAND_STATUS", 5)
                                    raiseHandState = 0
                                }
                            }
                        }
                        ?.let(this@LiveRaiseHandVM::addDispose)
                observeNetworkQuality()?.compose(RxTransformers.flowableSchedulers())
                        ?.let { qualities ->
                            LiveRxUtils.subscribeOnNext(qualities) { networkModel ->
                                networkQuality = networkModel.downQuanlity.toInt()
                            }
                        }
                        ?.let(this@LiveRaiseHandVM::addDispose)
            }
        }
    }

    /**
     * 观察连麦状态
     */
    private fun bindMicStatus() {
        // Entering and leaving the mic both reset the state to 0. Entering posts status 3 and
        // leaving posts 4.
        mRepository?.observeRoomSignals()?.apply {
            LiveRxUtils.subscribeOnNext(this) { isEnterRoom ->
                raiseHandState = 0
                postEventNoStatus("SHOW_TOAST", if (isEnterRoom) R.string.live_start_mic else R.string.live_finish_mic)
                postEventNoStatus("RAISE_HAND_STATUS", if (isEnterRoom) 3 else 4)
            }?.let(this@LiveRaiseHandVM::addDispose)
        }
    }

    private fun bindSpeakApplyResult() {
        mRepository?.observeUserSignals()?.apply {
            LiveRxUtils.subscribeOnNext(this) { applyResultModel ->
                raiseHandState = if (applyResultModel) 2 else 0
                postEventNoStatus("RAISE_HAND_STATUS", raiseHandState)
                postEventNoStatus("SHOW_TOAST", if (applyResultModel) R.string.live_media_speak_apply_agree else R.string.live_media_speak_apply_disagree)
            }?.let(this@LiveRaiseHandVM::addDispose)
        }
    }

    private fun bindRaiseHandInvite() {
        mRepository?.observeMessageSignals()?.apply {
            // Only relays the invite flag. The answer comes back through onSpeakInviteResult.
            LiveRxUtils.subscribeOnNext(this) { isSpeakInVite ->
                postEventNoStatus("RAISE_HAND_INVITE", isSpeakInVite)
            }?.let(this@LiveRaiseHandVM::addDispose)
        }
    }

    private fun bindSpeakClosed() {
        mRepository?.observeStartSignals()?.apply {
            // Whatever value arrives, this shows the closed-by-teacher toast, posts status 5 and
            // resets the state to 0.
            LiveRxUtils.subscribeOnNext(this) { isStart ->
                postEventNoStatus("SHOW_TOAST", R.string.live_media_speak_closed_by_teacher)
                postEventNoStatus("RAISE_HAND_STATUS", 5)
                raiseHandState = 0
            }?.let(this@LiveRaiseHandVM::addDispose)
        }
    }

    /**
     * 观察信令
     */
    private fun bindSignalEvents() {
        mIGCLive?.let { live ->
            (live.getService("signal") as IGCSignalServices).let {
                // Only reset-class signals whose realContent.cats contain mediaLianmai reset the
                // state and post 4. A missing realContent or cats is skipped by the null-safe
                // calls.
                transformSignal(it, LiveSignal.resetClassSignal)?.compose(RxTransformers.flowableSchedulers())?.let { signals ->
                    LiveRxUtils.subscribeOnNext(signals) { signalModel ->
                        signalModel.realContent?.cats?.apply {
                            if (contains(IGCConstants.mediaLianmai)) {
                                raiseHandState = 0
                                postEventNoStatus("RAISE_HAND_STATUS", 4)
                            }
                        }
                    }
                }?.let(this::addDispose)
            }
        }
    }

    fun getRaiseHandState(): Int = raiseHandState

    /**
     * Like setRaiseHandState, this posts no event.
     */
    fun resetRaiseHandState() {
        raiseHandState = 0
    }

    /**
     * A no-op callback for requests whose outcome the caller ignores.
     */
    class EmptyLoadCallback : IGCBaseRepository.LoadDataCallback<Any> {

        override fun onDataSuccess(value: DataResult<Any>) {
        }

        override fun onDataNotAvailable(value: ErrorResult<Any>) {
        }
    }
}
