/*
 * Turns Agora RTC engine callbacks into model objects and pushes them into the processors of the
 * BaseStreamAdapter it is given. Subscribers of that adapter see joins, leaves, first frames, mute
 * changes, network quality, transport stats, end-of-call stats and two channel-timeout warnings.
 * Many other callbacks only log or defer to the superclass. Its only state is a per-uid count of
 * consecutive zero-frame-rate video reports, which decides when a remote video is reported black
 * and when it is reported as recovered. Remote users are always built as IGCUserModel with the
 * TEACHER type and the uid as a string.
 */
package com.quarizo.snddlive.adapter.agora

import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.quarizo.snddlive.model.stream.IGCLiveMediaModel
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import com.quarizo.snddlive.model.stream.IGCLiveQualityResultModel
import com.quarizo.snddlive.model.stream.IGCLiveVideoSize
import com.quarizo.snddlive.model.stream.IGCMediaMouteModel
import com.quarizo.snddlive.model.stream.Quadruple
import com.quarizo.snddlive.model.user.IGCUserModel
import com.quarizo.snddlive.util.toQuality
import com.quarizo.snddlive.utils.LiveLogUtils
import io.agora.rtc.IRtcEngineEventHandler

/**
 * RtcEngineEventHandler实现并且回调到对应观察者的adaper
 */
class RtcEventHandler(private val streamAdapter: BaseStreamAdapter) :
    IRtcEngineEventHandler() {

    /**
     * Counts consecutive onRemoteVideoStats reports whose decoder output frame rate is zero; each
     * remote uid keeps its own count.
     */
    private val blackFrameCounts = HashMap<Int?, Int>()

    //转成int的uid
    private val Int.toUid: Int
        get() {
            // 0xFFFFFFFFL.toInt() is -1, so the and keeps every bit and the result equals the
            // receiver; for example, -5 stays -5.
            return this and 0xFFFFFFFFL.toInt()
        }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        LiveLogUtils.log("onClientRoleChanged " + oldRole + "    newRole=" + newRole)
        super.onClientRoleChanged(oldRole, newRole)
    }


    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        LiveLogUtils.log("onFirstRemoteVideoDecoded " + (uid.toUid) + " " + width + " " + height + " " + elapsed)
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        LiveLogUtils.log("onFirstRemoteVideoFrame " + uid + " " + width + " " + height + " " + elapsed)
        // Audio, video, agreement and first-decoded are all set true. The model goes to a replay
        // processor, so a late subscriber still gets the newest frame.
        val model = IGCLiveMediaModel()
        model._audioOn = true
        model._videoOn = true
        model._isAgree = true
        // uid.toString() is used the same way in the join, offline and mute callbacks, so every
        // event for one user carries the same id string.
        model._IGC_userInfo = IGCUserModel(uid.toString(), IGCUserType.TEACHER, "")
        model._isFirstRemoteVideoDecoded = true
        model._liveVideoSize = IGCLiveVideoSize(height, width)
        streamAdapter.firstRemoteFrameProcessor.onNext(model)
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        LiveLogUtils.log("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {

        LiveLogUtils.log("IGCAgroaEventHandler onUserJoined   rawUid=$uid  convert=${uid.toUid}   $elapsed ")
        // Same flags as the first-frame model, except _isFirstRemoteVideoDecoded is false and no
        // video size is set.
        val model = IGCLiveMediaModel()
        model._audioOn = true
        model._videoOn = true
        model._isAgree = true
        model._IGC_userInfo = IGCUserModel(uid.toString(), IGCUserType.TEACHER, "")
        model._isFirstRemoteVideoDecoded = false
        streamAdapter.userJoinedProcessor.onNext(model)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        LiveLogUtils.log("onUserOffline  uid= ${uid.toUid}   reason = $reason")
        // All media and agreement flags are cleared. The engine's reason code is copied unchanged
        // into _offlineType.
        val model = IGCLiveMediaModel()
        model._IGC_userInfo = IGCUserModel(uid.toString(), IGCUserType.TEACHER, "")
        model._isAgree = false
        model._videoOn = false
        model._audioOn = false
        model._offlineType = reason//用户离开原因：USER_OFFLINE_QUIT 正常离开; USER_OFFLINE_DROPPED 超时掉线; USER_OFFLINE_BECOME_AUDIENCE  用户身份从广播主播切换为观众
        model._isFirstRemoteVideoDecoded = false
        streamAdapter.userOfflineProcessor.onNext(model)
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
        LiveLogUtils.log("onLeaveChannel ############### $stats")
        // The constructor arguments are positional, so this order must match
        // IGCLiveQualityResultModel's parameters exactly; swapping two Int fields would compile
        // but mislabel the data.
        streamAdapter.qualityResultProcessor.onNext(
            IGCLiveQualityResultModel(
                stats.totalDuration,
                stats.txBytes,
                stats.rxBytes,
                stats.txKBitRate,
                stats.rxKBitRate,
                stats.rxAudioKBitRate,
                stats.txAudioKBitRate,
                stats.rxVideoKBitRate,
                stats.txVideoKBitRate,
                stats.users,
                stats.cpuAppUsage,
                stats.cpuTotalUsage
            )
        )
    }

    override fun onLastmileQuality(quality: Int) {
        LiveLogUtils.log("onLastmileQuality " + quality)
    }

    /**
     * 当前网络质量回调
     */
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // toQuality converts the engine's integer tx and rx quality codes separately. The uid goes
        // through toUid, unlike the string ids used elsewhere.
        streamAdapter.networkQualityProcessor.onNext(
            IGCLiveNetWorkQualityModel(uid.toUid, toQuality(txQuality), toQuality(rxQuality))
        )
    }

    override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult) {
        LiveLogUtils.log("onLastmileProbeResult " + result)
    }

    override fun onError(err: Int) {
        super.onError(err)
        LiveLogUtils.log("onError error=$err")
    }

    override fun onRequestToken() {
        super.onRequestToken()
        LiveLogUtils.log("onRequestToken")
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        LiveLogUtils.log("onJoinChannelSuccess channel" + channel + " uid=" + uid + " 延迟=" + elapsed)
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        LiveLogUtils.log("onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed)
    }

    override fun onWarning(warn: Int) {
        LiveLogUtils.log("onWarning $warn")
        // WARN_OPEN_CHANNEL_TIMEOUT	106	还未建立连接
        // WARN_LOOKUP_CHANNEL_TIMEOUT  104  查询频道超时
        when (warn) {
            106 -> {
                streamAdapter.warningProcessor.onNext(
                    BaseStreamAdapter.StatusEvent.WARN_OPEN_CHANNEL_TIMEOUT
                )
            }
            104 -> {
                streamAdapter.warningProcessor.onNext(
                    BaseStreamAdapter.StatusEvent.WARN_LOOKUP_CHANNEL_TIMEOUT
                )
            }
        }

    }

    override fun onActiveSpeaker(uid: Int) {
        super.onActiveSpeaker(uid)
        LiveLogUtils.log("onActiveSpeaker $uid")
    }

    /**
     * 用户音频流开启回调
     */
    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        super.onUserMuteAudio(uid, muted)
        // The muted flag is passed through unchanged, true meaning muted. audioStateObservable
        // later inverts it into _audioOn.
        streamAdapter.audioMuteProcessor.onNext(
            IGCMediaMouteModel(
                uid.toString(),
                muted
            )
        )
    }

    /**
     * 用户视频流开启回调
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        LiveLogUtils.log("onUserMuteVideo --> $uid   $muted")
        // Same as the audio case, plus a log line; videoMuteProcessor replays every event to late
        // subscribers.
        streamAdapter.videoMuteProcessor.onNext(
            IGCMediaMouteModel(
                uid.toString(),
                muted
            )
        )
    }

    /**
     * 用户enableVideo回调
     */
    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        // Enabling or disabling video is not forwarded to any processor.
        super.onUserEnableVideo(uid, enabled)
    }

    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
        super.onRemoteVideoStats(stats)
        // Elvis binds tighter than ==, so this reads (rate ?: 0) == 0. A null stats object
        // therefore counts as a zero-rate report under the null key.
        if (stats?.decoderOutputFrameRate ?: 0 == 0) {
            // Counts are kept per uid. For uid 7, zero-rate reports give counts 1, 2, 3 in turn.
            val blackFrameCount = (blackFrameCounts[stats?.uid] ?: 0) + 1
            blackFrameCounts[stats?.uid] = blackFrameCount
            // The first two zero reports emit nothing. The third and every later consecutive zero
            // report emit (uid, true). With null stats the id string is "null".
            if (blackFrameCount > 2) {
                streamAdapter.remoteVideoStateProcessor.onNext(
                    Pair<String, Boolean>(
                        (stats?.uid).toString(),
                        true
                    )
                )
            }
        } else {
            // Any nonzero rate resets the count, so black needs three fresh zero reports again.
            // (uid, false) is emitted on every such report, not only on recovery.
            blackFrameCounts.remove(stats?.uid)
            streamAdapter.remoteVideoStateProcessor.onNext(
                Pair<String, Boolean>(
                    (stats?.uid).toString(),
                    false
                )
            )
        }
    }

    override fun onRemoteVideoTransportStats(
        uid: Int,
        delay: Int,
        lost: Int,
        rxKBitRate: Int
    ) {
        super.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate)
        // Quadruple order is uid, delay, lost, rxKBitRate; subscribers read the values by
        // position.
        streamAdapter.remoteVideoTransportProcessor.onNext(
            Quadruple.create(
                uid,
                delay,
                lost,
                rxKBitRate
            )
        )
    }

    override fun onRemoteAudioTransportStats(
        uid: Int,
        delay: Int,
        lost: Int,
        rxKBitRate: Int
    ) {
        super.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate)
        // Same positional order as the video transport stats, on the audio processor.
        streamAdapter.remoteAudioTransportProcessor.onNext(
            Quadruple.create(
                uid,
                delay,
                lost,
                rxKBitRate
            )
        )
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        // Connection state changes are logged at error level through Logger only; no event reaches
        // the adapter.
        com.orhanobut.logger.Logger.e("IGCAgroaEventHandler    onConnectionStateChanged: state=$state   reason=$reason")
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
    }

}
