/*
 * Sends the older sndd_audio_player_log event for one AudioEntity through ReporterDefault. The
 * companion's reportAudio works out a free flag and a clamped progress ratio from the entity and
 * the player's current progress, then calls the annotated report; a null entity sends nothing.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.statistics.reporter.ReporterDefault
import com.alvavan.reporter.Reporter
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * 描述：音频播放数据上报Reporter
 */
@EventName(name = "sndd_audio_player_log")
@EventReporter(clazz = ReporterDefault::class)
interface ReportAudioOld {

    companion object ReportAudioOldReporter{
        fun reportAudio(
            entity: AudioEntity?
        ){
            if (entity != null) {
                // Types 300 and 301 count as free (1); every other type gives 0.
                val IsFree = if (entity.audioType == 300 ||
                    entity.audioType == 301
                ) 1 else 0

                val percent =
                    AudioPlayerManager.getInstance().getProgress()
                        .toDouble()
                var duration = entity.audioDuration.toDouble()
                var bfb = 0.0
                // 时长为0时按1计算，进度记为0
                if (duration == 0.0) {
                    duration = 1.0
                } else {
                    bfb = percent / duration
                }
                // Progress beyond the duration is capped: progress 150 on duration 100 gives 1.5,
                // which is clamped to 1.0.
                if (bfb > 1) {
                    bfb = 1.0
                }
                // Percent receives the ratio, studyDuration the audio's duration (1.0 when it was
                // 0) and playerDuration the raw player progress, which is read again here.
                Reporter.get(ReportAudioOld::class.java).report(entity.strAudioId, entity.audioType,
                    IsFree, entity.groupId, bfb, duration, AudioPlayerManager.getInstance().getProgress().toDouble())
            }
        }
    }

    fun report(
        @EventParam(key = "AudioPid") audioPid: String?,
        @EventParam(key = "AudioType") audioType: Int,
        @EventParam(key = "IsFree") isFree: Int,
        @EventParam(key = "ModulePid") modulePid: String?,
        @EventParam(key = "Percent") percent: Double,
        @EventParam(key = "studyDuration") studyDuration: Double,
        @EventParam(key = "playerDuration") playerDuration: Double
    )
}
