/*
 * Wraps one shared RtcEngine behind the stream adapter interface so a live room can join channels,
 * switch between speaker and audience and render participants' video. initialize creates the
 * engine once from the schedule's app key, and every later call works through that static engine:
 * most calls skip silently while it is null, but getVideoView dereferences it with !! and throws.
 * getVideoView wraps each renderer in an IGCLiveVideoView and feeds it event streams from
 * BaseStreamAdapter. Each stage of initializing and joining reports its status both to the room's
 * live service and to the log reporter.
 */
package com.quarizo.snddlive.adapter.agora

import com.quarizo.snddlive.adapter.IGCIStreamAdapter
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.quarizo.snddlive.model.stream.IGCLiveMediaModel
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import com.quarizo.snddlive.model.stream.IGCLiveQualityResultModel
import com.quarizo.snddlive.model.stream.VideoDefinition
import com.quarizo.snddlive.model.user.IGCUserModel
import com.quarizo.snddlive.report.ReportLiveSWStatus
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.snddlive.view.livestream.IGCLiveVideoView

import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.reactivex.Flowable

class AgoraStreamAdapter : BaseStreamAdapter(), IGCIStreamAdapter {

    companion object {
        /**
         * Kept in the companion, so all adapters share it; release only leaves the channel, so a
         * later initialize reuses the same engine.
         */
        private var rtcEngine: RtcEngine? = null

        /**
         * The single adapter is built on first access, under a lock.
         */
        val instance: AgoraStreamAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AgoraStreamAdapter()
        }
    }

    override fun initialize(liveContext: RoomInfoHolder) {
        super.initialize(liveContext)
        try {
            // A missing schedule or key falls back to an empty string, which is still passed to
            // RtcEngine.create.
            val agoraAppKey = liveContext.scheduleInfo?.agoraAppKey ?: ""
            ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraInit(agoraAppKey)
            reportStatus("", ServiceStatue.START_INIT)
            // On a repeat call the existing engine and its event handler are kept; only the
            // settings below are reapplied.
            if (rtcEngine == null) {
                rtcEngine = RtcEngine.create(liveContext.builder.application,
                        agoraAppKey,
                        RtcEventHandler(this))
            }
            // SUCCESS is reported before the engine is configured, so an exception in the block
            // below reports FAIL after it.
            reportStatus("", ServiceStatue.SUCCESS)
            rtcEngine?.apply {
                enableVideo()
                enableAudio()
                enableLocalVideo(true)
                enableLocalAudio(true)
                setLogFilter(15)
                setLocalPublishFallbackOption(2)
                setRemoteSubscribeFallbackOption(2)
                enableWebSdkInteroperability(true)

                ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraInitSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraInitFail(e.toString())
            reportStatus("$e", ServiceStatue.FAIL)
        }
    }

    override fun release() {
        // Uses IGCIStreamAdapter's release rather than BaseStreamAdapter's, then leaves the
        // channel while keeping the engine.
        super<IGCIStreamAdapter>.release()
        leaveRoom()
    }

    override fun joinRoom(token: String, channelName: String,
                          optionInfo: String, optionUid: Int, role: Int) {
        reportStatus("", ServiceStatue.START_INIT)
        // With no engine nothing is joined, and START_INIT stays the last reported status.
        rtcEngine?.let { engine ->
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraJoin(token, channelName, optionInfo, optionUid.toString(), role.toString())
            // A return of 0 counts as joined. Any other code is passed on as the FAIL description.
            // The client role is set only after the join request.
            val joinId = engine.joinChannel(token, channelName, optionInfo, optionUid)
            engine.setClientRole(role)
            if (joinId == 0) {
                ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraInitSuccess()
                reportStatus("", ServiceStatue.SUCCESS)
            } else {
                ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraJoinFail("join.exception=$joinId")
                reportStatus("$joinId", ServiceStatue.FAIL)
            }
            LiveLogUtils.log("joinRoom   join.id---->$joinId")
        }
    }

    fun getUserRole(userId: String): Int {
        val roomInfoBean = roomInfoHolder()?.roomInfo
        // Broadcaster only when the id matches teacherId and differs from the local agoraUserId.
        // For example, with agoraUserId 100 and teacherId 200, "200" gets broadcaster and "100"
        // gets audience.
        return if (userId != roomInfoBean?.agoraUserId.toString() && userId == roomInfoBean?.teacherId.toString()) {
            Constants.CLIENT_ROLE_BROADCASTER
        } else {
            Constants.CLIENT_ROLE_AUDIENCE
        }
    }

    override fun getVideoView(userId: String): IGCLiveVideoView {
        val application = roomInfoHolder()?.builder?.application
        val videoView = RtcEngine.CreateRendererView(application)
        videoView.setZOrderMediaOverlay(true)
        videoView.tag = userId
        val rl = IGCLiveVideoView(roomInfoHolder()?.builder!!.application.applicationContext)
        // The local user gets fit rendering with no cover image. Anyone else gets hidden-mode
        // rendering on the parsed uid, and a non-numeric userId throws NumberFormatException.
        if (userId == roomInfoHolder()?.roomInfo?.agoraUserId.toString()) {
            rtcEngine!!.setupLocalVideo(VideoCanvas(videoView, VideoCanvas.RENDER_MODE_FIT, roomInfoHolder()?.roomInfo?.agoraUserId
                    ?: 0))
            rl.isLocalVideo(true)
            rl.setCoverImageVisible(false)
        } else {
            rl.isLocalVideo(false)
            rtcEngine!!.setupRemoteVideo(VideoCanvas(videoView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(userId)))
        }
        rl.addVideoView(videoView)
        rl.mVideoModelIGC = IGCLiveMediaModel()
        rl.mVideoModelIGC._IGC_userInfo = IGCUserModel(
                userId,
                if (userId == (roomInfoHolder()?.builder?.userId?.toLong()).toString()) {
                    IGCUserType.STUDENT
                } else {
                    IGCUserType.TEACHER
                },
                ""
        )
        // All four streams must be assigned before registerObservables subscribes to them.
        rl.mFirstFrameObservable = firstFrameObservable()
        rl.mAudioMouteObservable = audioMuteObservable()
        rl.mVideoMouteObservable = videoMuteObservable()
        rl.mBlackScreenObservable = blackScreenObservable()
        rl.registerObservables()
        return rl
    }

    override fun joinSpeak() {
        rtcEngine?.run {
            setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            // Becoming a speaker also sets the encoder to 15 fps with adaptive orientation.
            // quitSpeaker only changes the role back and leaves this encoder configuration in
            // place.
            setVideoEncoderConfiguration(
                    VideoEncoderConfiguration(
                            IGCConstants.videoDimensions[2],
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            0,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
                    )
            )
        }
    }

    override fun quitSpeaker() {
        rtcEngine?.run {
            setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        }
    }

    override fun leaveRoom() {
        rtcEngine?.run {
            leaveChannel()
        }
        ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).agoraLeave()
    }

    override fun setRemoteVideoStreamType(uid: String, idefinition: VideoDefinition) {
        rtcEngine?.run {
            // HIGHT selects the high stream and any other definition selects the low one. uid must
            // parse as an Int.
            setRemoteVideoStreamType(uid.toInt(), if (idefinition == VideoDefinition.HIGHT) {
                Constants.VIDEO_STREAM_HIGH
            } else {
                Constants.VIDEO_STREAM_LOW
            })
        }
    }

    fun getFirstFrameObservable(): Flowable<IGCLiveMediaModel> = firstFrameObservable()

    fun getAudioStateObservable(): Flowable<IGCLiveMediaModel> = audioStateObservable()

    fun getVideoStateObservable(): Flowable<IGCLiveMediaModel> = videoStateObservable()

    fun getQualityObservable(): Flowable<IGCLiveQualityResultModel> = qualityObservable()


    fun getNetworkQualityObservable(): Flowable<IGCLiveNetWorkQualityModel> = networkQualityObservable()
    fun getStatusObservable() = statusObservable()

    override fun muteAllRemoteVideoStreams(moute: Boolean) {
        rtcEngine?.run {
            muteAllRemoteVideoStreams(moute)
        }
    }

    override fun muteAudioStream(mute: Boolean) {
        // One flag mutes both remote playback and the local outgoing audio.
        rtcEngine?.apply {
            muteAllRemoteAudioStreams(mute)
        }
        rtcEngine?.apply {
            muteLocalAudioStream(mute)
        }
    }

    override fun setVolumn(volumn: Int) {
        rtcEngine?.apply {
            // The given value is scaled by 4, so 25 becomes 100.
            adjustPlaybackSignalVolume(volumn * 4)
        }
    }

    fun getBlackScreenObservable(): Flowable<Pair<String, Boolean>> {
        // The comparator looks only at the Boolean, not the user id. If user A reports true and
        // then user B reports true, B's event is dropped; only a flip of the flag passes through.
        return blackScreenObservable().distinctUntilChanged { n1, n2 -> n2.second == n1.second }.map { n1 ->
            LiveLogUtils.log("onBlackScreenChange----->$n1")
            n1
        }
    }

    private fun reportStatus(desc: String, statue: ServiceStatue) {
        // Every status carries the same source name. Nothing is sent when the holder or its live
        // service is null.
        roomInfoHolder()?.live?.updateServiceStatue(
                ServiceStatueBean(desc,
                        "IGCAgoraStreamAdapter",
                        statue))
    }
}
