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
        val signalPptUrl = LiveSignal(IGCConstants.switchAssets, LeaveRoomResponse::class.java)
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
        val Signal28 = LiveSignal(IGCConstants.dragVideoProcess, LeaveRoomResponse::class.java)
        @JvmField
        val signalDocumentUrl = LiveSignal(IGCConstants.invokeJsEnd, LeaveRoomResponse::class.java)
    }
}

/**
 * A received signal with its content parsed into [realContent] (null when there was none or it
 * could not be parsed).
 */
class RealSignalMessageModel<T>(val model: IGCSignalMessageModel, val realContent: T? = null)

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
