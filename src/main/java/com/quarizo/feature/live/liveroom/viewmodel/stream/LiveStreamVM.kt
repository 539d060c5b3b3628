/*
 * Connects live-room stream feeds to the UI and to reporting. observeStreams subscribes to the
 * repository's quality, first-frame, stats and mute streams and moves each onto the main thread.
 * Each update is then either posted as a named event or passed, throttled, to a logger object. It
 * also watches the stream service's speak states, where the speaking flag kept by startSpeaking
 * and stopSpeaking decides whether a black-screen signal makes the room rejoin.
 */
package com.quarizo.feature.live.liveroom.viewmodel.stream

import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.R
import com.quarizo.feature.live.liveroom.model.d.LiveStreamModel
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.utils.LiveRxSchedulers
import java.util.concurrent.TimeUnit

class LiveStreamVM: LiveBaseViewModel<LiveStreamModel>() {

    // 是否正在连麦
    private var speaking: Boolean = false;
    /**
     * Window for throttleLatest. With emitLast true, the first sample passes at once, then at most
     * the latest one per 10 seconds, and a pending one is still sent on completion.
     */
    private val timeoutSeconds: Long = 10

    /**
     * Each call adds a new set of subscriptions, so calling it twice posts every event twice. A
     * null mRepository skips all repository feeds without error.
     */
    fun observeStreams() {
        mRepository?.observeNetworkQuality()
            ?.throttleLatest(timeoutSeconds, TimeUnit.SECONDS, true)
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext(NetQualityLogger)
            ?.let { addDispose(it) }
        // This is a second subscription, without a throttle, so the UI gets every quality update
        // while the log gets at most one per window.
        mRepository?.observeNetworkQuality()
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext {
                postEventNoStatus("STREAM_OF_NET_QUALITY", it)
            }?.let { addDispose(it) }
        mRepository?.observeQualityResult()
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext {
                postEventNoStatus("STREAM_OF_NET_QUALITY_RESULT_REPORT", it)
            }?.let { addDispose(it) }
        mRepository?.observeMedia()
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext {
                postEventNoStatus("STREAM_OF_FIRST_FRAME_LOADED", it)
            }?.let { addDispose(it) }
        mRepository?.observeStreamStats()
            ?.throttleLatest(timeoutSeconds, TimeUnit.SECONDS, true)
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext(MediaAudioStatsLogger)?.let { addDispose(it) }
        // Uses the same stats feed as the audio logger, with its own throttle and subscription.
        mRepository?.observeStreamStats()
            ?.throttleLatest(timeoutSeconds, TimeUnit.SECONDS, true)
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext(VideoStatsLogger)?.let { addDispose(it) }

        mRepository?.observeMediaMute()
            ?.observeOn(LiveRxSchedulers.MainThread())
            ?.subscribeNext {
                // 通知流状态
                postEventNoStatus("ONVIDEO_MOUTE_CHANGE",
                    it.uId to it.mouted)
            }?.let { addDispose(it) }

        mIGCLive?.let { live ->
            val streamService = live.getService("stream") as IGCLiveStreamService
            streamService.observeUserStates()?.compose(RxTransformers.flowableSchedulers())
                ?.subscribeNext(IgnoreResultHandler)?.let { addDispose(it) }
            streamService.observeSpeakStates()?.compose(RxTransformers.flowableSchedulers())?.subscribeNext {
                // When second is true, the toast always shows. A speaking user keeps the session,
                // while anyone else leaves the room and joins again.
                if (it.second) {
                    ToastUtil.showResToast(R.string.live_black_screen_tip)
                    if (!isSpeaking()) {
                        streamService.leaveRoom()
                        streamService.joinRoom()
                    }
                }
            }?.let { addDispose(it) }
        }
    }

    fun startSpeaking() {
        mIGCLive?.let { live ->
            val streamService = live.getService("stream") as IGCLiveStreamService
            streamService.joinSpeaking()
            // Set only after joinSpeaking returns. Nothing changes when mIGCLive is null, and
            // stopSpeaking mirrors this.
            speaking = true;
        }
    }

    fun isSpeaking(): Boolean {
        return speaking
    }

    fun stopSpeaking() {
        mIGCLive?.let { live ->
            val streamService = live.getService("stream") as IGCLiveStreamService
            streamService.stopSpeaking()
            speaking = false
        }
    }

}
