/*
 * Wraps the RTC stream adapter for one live room, and every method forwards to it. Channel, token
 * and uid are read from the room holder passed in. init and release hand that holder to the
 * adapter and free the adapter. joinRoom, the speak calls, and the mute and volume calls change
 * what the engine sends and plays. The observe methods return the adapter's event streams, some of
 * them merged, and nothing is cached here.
 */
package com.quarizo.snddlive.services

import com.quarizo.snddlive.adapter.agora.AgoraStreamAdapter
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.stream.IGCLiveMediaModel
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import com.quarizo.snddlive.model.stream.IGCLiveQualityResultModel
import com.quarizo.snddlive.model.stream.IGCMediaMouteModel
import com.quarizo.snddlive.model.stream.Quadruple
import com.quarizo.snddlive.model.stream.VideoDefinition
import com.quarizo.snddlive.view.livestream.IGCLiveVideoView
import io.reactivex.Flowable

/**
 * The room's audio/video stream service (RTC through [AgoraStreamAdapter]): joins the channel of
 * the room info, switches between audience and speaker, hands out video views and relays the
 * engine's events.
 */
class IGCLiveStreamService(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {

    /**
     * Read once when the service is built; every method below goes through this adapter.
     */
    private val adapter: AgoraStreamAdapter = AgoraStreamAdapter.instance

    override fun init() {
        adapter.initialize(liveContext)
    }

    override fun release() {
        adapter.release()
    }

    /**
     * Joins the RTC channel of the room (token, channel and uid from the room info) as audience,
     * or as broadcaster when the room info says this user is the teacher.
     */
    fun joinRoom() {
        // Without room info or its resource the join is skipped silently. A missing token or
        // channel becomes an empty string.
        val roomInfo = liveContext.roomInfo ?: return
        val resource = roomInfo.resource ?: return
        val uid = roomInfo.agoraUserId
        // The role is looked up by the same uid the join uses, turned into a string.
        adapter.joinRoom(resource.agoraToken ?: "", resource.agoraChannel ?: "", "", uid,
                adapter.getUserRole(uid.toString()))
    }

    fun leaveRoom() {
        adapter.leaveRoom()
    }

    /** Goes on the stage (broadcaster, camera and microphone published). */
    fun joinSpeaking() {
        adapter.joinSpeak()
    }

    /** Leaves the stage, back to audience. */
    fun stopSpeaking() {
        adapter.quitSpeaker()
    }

    fun muteAudio(mute: Boolean) {
        adapter.muteAudioStream(mute)
    }

    fun muteAllRemoteVideo(mute: Boolean) {
        adapter.muteAllRemoteVideoStreams(mute)
    }

    fun setVolume(volume: Int) {
        adapter.setVolumn(volume)
    }

    /**
     * definition picks one of the VideoDefinition levels for the stream of the given uid.
     */
    fun setRemoteVideoStreamType(uid: String, definition: VideoDefinition) {
        adapter.setRemoteVideoStreamType(uid, definition)
    }

    /**
     * Takes the uid as a string, the same form joinRoom passes with uid.toString().
     */
    fun getUserRole(userId: String): Int = adapter.getUserRole(userId)

    /** The view that shows a remote user's video. */
    fun getVideoView(userId: String): IGCLiveVideoView = adapter.getVideoView(userId)

    /** The view that shows this user's own camera. */
    fun getLocalVideoView(): IGCLiveVideoView? =
        liveContext.roomInfo?.agoraUserId?.let { adapter.getVideoView(it.toString()) }

    fun observeUserJoined(): Flowable<IGCLiveMediaModel> = adapter.userJoinedObservable()

    fun observeUserOffline(): Flowable<IGCLiveMediaModel> = adapter.userOfflineObservable()

    /** First frames, audio and video state changes of the users in the channel. */
    fun observeMediaModels(): Flowable<IGCLiveMediaModel> = adapter.getFirstFrameObservable()
            .mergeWith(adapter.getAudioStateObservable())
            .mergeWith(adapter.getVideoStateObservable())

    /**
     * Joins and leaves arrive in one stream. mergeWith emits items as either source produces them,
     * and an error in either source ends the merged stream.
     */
    fun observeUserStates(): Flowable<IGCLiveMediaModel> =
        adapter.userJoinedObservable().mergeWith(adapter.userOfflineObservable())

    fun observeNetworkQuality(): Flowable<IGCLiveNetWorkQualityModel> = adapter.getNetworkQualityObservable()

    fun observeQualityResult(): Flowable<IGCLiveQualityResultModel> = adapter.getQualityObservable()

    fun observeMuteState(): Flowable<IGCMediaMouteModel> = adapter.audioMuteObservable()

    /** Remote audio transport statistics (uid, delay, lost, kbit/s). */
    fun observeAudioLevels(): Flowable<Quadruple<Int, Int, Int, Int>> = adapter.remoteAudioTransportProcessor

    /** (uid, black) pairs: a remote video that stopped or resumed sending frames. */
    fun observeSpeakStates(): Flowable<Pair<String, Boolean>> = adapter.getBlackScreenObservable()
}
