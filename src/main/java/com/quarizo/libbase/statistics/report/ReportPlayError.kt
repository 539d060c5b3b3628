/*
 * Declares the audio_play_error event, handled by ReporterLog, with two non-null integer codes
 * under the keys what and extra.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterLog
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * Both codes are plain Int, so a caller must pass a number for each and cannot pass null.
 */
@EventName(name = "audio_play_error")
@EventReporter(clazz = ReporterLog::class)
interface ReportPlayError {
    /**
     * 音频播放错误
     * @param what  错误类型值
     * @param extra 错误扩展值
     */
    fun reportError(@EventParam(key = "what") what: Int,
                    @EventParam(key = "extra") extra: Int)
}
