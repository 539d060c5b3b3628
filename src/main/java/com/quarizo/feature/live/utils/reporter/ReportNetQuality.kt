/*
 * Declares network quality actions: one reports overall up and down quality, and two report remote
 * audio and video transport stats with identical parameter sets.
 */
package com.quarizo.feature.live.utils.reporter

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * The event name string is used exactly as written, so any query over these records must match
 * net_quanlity.
 */
@EventName(name = "net_quanlity")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportNetQuality {
    /**
     * Parameter names differ from the logged keys: uid is written as anchorId, txQuality as
     * upQuality and rxQuality as downQuality.
     */
    @EventAction(action = "onNetworkQuality")
    fun onNetworkQuality(
        @EventParam(key = "anchorId") uid:Int,
        @EventParam(key = "upQuality") txQuality:String,
        @EventParam(key = "downQuality") rxQuality:String
        )

    /**
     * 音频质量发生改变时触发
     */
    @EventAction(action = "remoteAudioTransportStats")
    fun remoteAudioTransportStats(
        @EventParam(key = "anchorId") uid: Int,
        @EventParam(key = "delay") delay: Int,
        @EventParam(key = "lost") lost: Int,
        @EventParam(key = "rxKBitRate") rxKBitRate: Int
    )

    /**
     * 视频质量发生改变时触发
     */
    @EventAction(action = "remoteVideoTransportStats")
    fun remoteVideoTransportStats(
        @EventParam(key = "anchorId") uid: Int,
        @EventParam(key = "delay") delay: Int,
        @EventParam(key = "lost") lost: Int,
        @EventParam(key = "rxKBitRate") rxKBitRate: Int
    )
}
