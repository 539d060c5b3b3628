/*
 * Declares the sndd_video_player_log event, which has no @EventReporter, with eight playback
 * values per call.
 */
package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * video播放时的统计
 */
@EventName(name = "sndd_video_player_log")
interface ReportVideoPlayerLog {
    /**
     * The numeric values are non-null Int or Double, while totalDuration is a String?. The keys
     * keep their capitals as written, for example AudioPid, Percent, AudioType and ModulePid.
     */
    fun report(@EventParam(key = "AudioPid") AudioPid: String?,
               @EventParam(key = "playerDuration") playerDuration: Int,
               @EventParam(key = "Percent") Percent: Double,
               @EventParam(key = "totalDuration") totalDuration: String?,
               @EventParam(key = "AudioType") AudioType: Int,
               @EventParam(key = "ModulePid") ModulePid: String?,
               @EventParam(key = "ifBuy") ifBuy: Int,
               @EventParam(key = "studyDuration") studyDuration: Int)
}
