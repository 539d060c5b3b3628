package com.quarizo.snddlive.transform

import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.model.ppt.SwitchPPTAssetsModel
import com.quarizo.snddlive.model.signal.ResetClassModel
import com.quarizo.snddlive.netservices.IGCLiveServices.LeaveRoomResponse
import com.quarizo.snddlive.utils.IGCConstants

/**
 * One room signal: the command name carried in [IGCSignalMessageModel.cmdName] and the class its
 * JSON content is parsed into. LeaveRoomResponse means "no content to parse".
 */
class LiveSignal<T>(val signalKey: String, val dataClass: Class<T>) {

    fun getSignalName(): String = signalKey

    companion object {
        @JvmField
        val signalCurrentPage = LiveSignal(IGCConstants.jumpTo, LeaveRoomResponse::class.java)
        @JvmField
        val signalPageTitle = LiveSignal("page_title", LeaveRoomResponse::class.java)
        @JvmField
        val signalPptUrl = LiveSignal(IGCConstants.writeWb, LeaveRoomResponse::class.java)
        @JvmField
        val signalResetClass = LiveSignal(IGCConstants.resetClass, ResetClassModel::class.java)
        @JvmField
        val signalSwitchPptAssets = LiveSignal(IGCConstants.switchAssets, SwitchPPTAssetsModel::class.java)
        @JvmField
        val signalResetPpt = LiveSignal(IGCConstants.resetWb, LeaveRoomResponse::class.java)
        @JvmField
        val signalSlide = LiveSignal(IGCConstants.invokeJsStart, LeaveRoomResponse::class.java)
        /** The teacher dragged the playback position: the playback chat starts over. */
        @JvmField
        val signalDragVideoProcess = LiveSignal(IGCConstants.dragVideoProcess, LeaveRoomResponse::class.java)
        @JvmField
        val signalDocumentUrl = LiveSignal(IGCConstants.invokeJsEnd, LeaveRoomResponse::class.java)

        // Room-state signals the live room's view model follows (content, where there is any, is
        // read as JSON by the caller).
        /** This account entered the room on another device. */
        @JvmStatic
        fun getKickOut(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.kickOutByOtherClient, LeaveRoomResponse::class.java)
        @JvmStatic
        fun getResetClass(): LiveSignal<ResetClassModel> = signalResetClass
        /** The class starts. */
        @JvmStatic
        fun getSignalKey(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.startClass, LeaveRoomResponse::class.java)
        /** The class ends. */
        @JvmStatic
        fun getPayloadClass(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.endClass, LeaveRoomResponse::class.java)
        @JvmStatic
        fun getPauseClass(): LiveSignal<LeaveRoomResponse> = LiveSignal("pause_class", LeaveRoomResponse::class.java)
        @JvmStatic
        fun getResumeClass(): LiveSignal<LeaveRoomResponse> = LiveSignal("resume_class", LeaveRoomResponse::class.java)
        @JvmStatic
        fun getContinueClass(): LiveSignal<LeaveRoomResponse> = LiveSignal("continue_class", LeaveRoomResponse::class.java)
        @JvmStatic
        fun getClassPlaying(): LiveSignal<LeaveRoomResponse> = LiveSignal("class_playing", LeaveRoomResponse::class.java)
        /** The teacher sets the room's volume: content {"level": 0..100}. */
        @JvmStatic
        fun getVolumeLevel(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.setVideoVolume, LeaveRoomResponse::class.java)
        /** The class moves to a BaiJia room: content {coursePid, videoPid}. */
        @JvmStatic
        fun getIxtavanRoom(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.turnOnBaijiayunRoom, LeaveRoomResponse::class.java)
        /** Landscape/portrait mode of the class: content {mode}. */
        @JvmStatic
        fun getVideoMode(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.classMode, LeaveRoomResponse::class.java)
        /** The teacher starts the class video. */
        @JvmField
        val playVideo = LiveSignal(IGCConstants.playVideo, LeaveRoomResponse::class.java)
        /** The teacher stops the class video. */
        @JvmField
        val stopVideo = LiveSignal(IGCConstants.stopVideo, LeaveRoomResponse::class.java)
        // The class video and class audio of a playback (the player view shows the video or the
        // station logo by them).
        @JvmField
        val videoStartSignal = LiveSignal(IGCConstants.playVideo, LeaveRoomResponse::class.java)
        @JvmField
        val videoEndSignal = LiveSignal(IGCConstants.stopVideo, LeaveRoomResponse::class.java)
        @JvmField
        val videoPlaySignal = LiveSignal(IGCConstants.playAudio, LeaveRoomResponse::class.java)
        @JvmField
        val videoPauseSignal = LiveSignal(IGCConstants.stopAudio, LeaveRoomResponse::class.java)
        /** A question card is handed out: content {url, viewType, ...}. */
        @JvmField
        val answerQuestionStart = LiveSignal(IGCConstants.answerQuestionStart, LeaveRoomResponse::class.java)
        /** The question card is taken back. */
        @JvmField
        val answerQuestionEnd = LiveSignal(IGCConstants.answerQuestionEnd, LeaveRoomResponse::class.java)
        /** The question card is closed for everyone. */
        @JvmField
        val answerQuestionExit = LiveSignal(IGCConstants.answerQuestionExit, LeaveRoomResponse::class.java)
        /** Chat muted for everyone: content {dropRole}. */
        @JvmStatic
        fun forbidAllOn(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.gagAll, LeaveRoomResponse::class.java)
        @JvmStatic
        fun forbidAllOff(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.gagAllRemove, LeaveRoomResponse::class.java)
        /** One user muted (toId = the user). */
        @JvmStatic
        fun forbidSingleOn(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.gagOneAdd, LeaveRoomResponse::class.java)
        @JvmStatic
        fun forbidSingleOff(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.gagOneRemove, LeaveRoomResponse::class.java)
        /** A new room notice: content {cont}. */
        @JvmStatic
        fun getRoomNotice(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.sendNotice, LeaveRoomResponse::class.java)
    }
}

/**
 * A received signal with its content parsed into [realContent] (null when there was none or it
 * could not be parsed).
 */
class RealSignalMessageModel<T>(val model: IGCSignalMessageModel, val realContent: T? = null) {
    /** The signal's raw JSON content. */
    val content: String
        get() = model.content
}

/**
 * The signals the PPT view forwards to its page script.
 */
object TransformSignals {
    @JvmStatic
    fun pptPageAndAnim(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.jumpTo, LeaveRoomResponse::class.java)

    @JvmStatic
    fun drawWhite(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.writeWb, LeaveRoomResponse::class.java)

    @JvmStatic
    fun resetWhite(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.resetWb, LeaveRoomResponse::class.java)

    @JvmStatic
    fun jsInvokeStart(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.invokeJsStart, LeaveRoomResponse::class.java)

    @JvmStatic
    fun jsInvokeEnd(): LiveSignal<LeaveRoomResponse> = LiveSignal(IGCConstants.invokeJsEnd, LeaveRoomResponse::class.java)
}
