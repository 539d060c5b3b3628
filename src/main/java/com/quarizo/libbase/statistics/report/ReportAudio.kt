/*
 * Times audio playback segments and turns each one into analytics events. logStart stamps the wall
 * clock and the player progress in the shared ReportAudioTracker object; logEnd measures the
 * elapsed whole seconds and sends sndd_audio_player_log_v2 through
 * Reporter.get(ReportAudio::class.java). It then sends a course-study event and, for reading-plan
 * audio, a plan event. The companion's functions all forward to the tracker, so every entry point
 * shares one start time. A start must come before an end, and reset or onReported clears the start
 * so later ends are ignored until the next logStart.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.statistics.report.sensors.FreeLearningPlan
import com.quarizo.libbase.statistics.report.sensors.LearningCourse
import com.quarizo.libbase.utils.planhelper.ReadPlanManager
import com.quarizo.libdata.manager.ManagerRegistry
import com.alvavan.reporter.Reporter
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter
import com.drasazo.creator.AppDelegate
import com.orhanobut.logger.Logger

/**
 * 描述：音频播放数据上报Reporter
 */
@EventName(name = "sndd_audio_player_log_v2")
@EventReporter(
    clazz = ReporterAudio::class
)
interface ReportAudio {

    /**
     * The names the player and the dialogs use: ReportAudio.tracker (also from Java),
     * ReportAudio.Companion.reportStart()/reportEnd(reason), ReportAudio.timeOffTrack(reason).
     */
    companion object {
        @JvmField
        val tracker: ReportAudioTracker = ReportAudioTracker

        fun reportStart() = ReportAudioTracker.logStart()

        /**
         * reportEnd, timeOffTrack and logEnd all reach the same tracker logEnd; only the name
         * differs.
         */
        fun reportEnd(endReason: String) = ReportAudioTracker.logEnd(endReason)

        fun timeOffTrack(endReason: String) = ReportAudioTracker.logEnd(endReason)

        fun logStart() = ReportAudioTracker.logStart()

        fun logEnd(endReason: String) = ReportAudioTracker.logEnd(endReason)

        fun reset() = ReportAudioTracker.reset()
    }

    /**
     * Tracker state lives in this single object, so one playback session is timed at a time
     * across the whole app.
     */
    object ReportAudioTracker {
        /**
         * Zero means no open segment; logEnd checks for it and reset writes it back.
         */
        private var startTimeMillis: Long = 0
        /**
         * Player progress at logStart; reset does not clear it, so it keeps the value from the
         * last logStart.
         */
        private var startPosition: Int? = null
        /**
         * Read once, when the object is first used, so the application from AppDelegate must exist
         * by then; getSpeed reads its current speed on every report.
         */
        private val speedSetting = ManagerRegistry.getAudioSpeedStore(AppDelegate.getApplication())

        fun getStartTimeMillis() = startTimeMillis

        /**
         * Called after a playback segment has been reported; the session ends, so the same segment
         * is not sent again by a later logEnd without a new logStart.
         */
        fun onReported() {
            reset()
        }

        /**
         * Ends the segment with this reason; same as [logEnd].
         */
        fun track(endReason: String) = logEnd(endReason)

        fun report(endReason: String) = logEnd(endReason)
        fun getSpeed(): Float = speedSetting.speed

        //每次调用开始，重新记录

        fun logStart() {
            Logger.d("aaaaaaaaaaaaa logStart")
            startTimeMillis = System.currentTimeMillis()
            startPosition = AudioPlayerManager.getInstance().getProgress()
        }

        /**
         * 每次调用结束，都发送
         */
        fun logEnd(endReason: String) {
            if (startTimeMillis == 0L) {
                return
            }
            //结束时间
            val endTimeMillis = System.currentTimeMillis()
            //本次播放时长-单位秒
            val duration = (endTimeMillis - startTimeMillis) / 1000


            //本次播放时长不超过1秒，不记录数据
            if (duration <= 1L) return

            val endPosition = AudioPlayerManager.getInstance().getProgress()


            // startTimeMillis stays set after this call, so a second logEnd without reset or a new
            // logStart reports again from the same start. audio_start falls back to endPosition
            // minus duration when no start position was recorded: end 120 with duration 30 gives
            // 90.
            Reporter.get(ReportAudio::class.java).report(
                end_reason = endReason,
                end_time = endTimeMillis,
                duration = duration,
                audio_end = endPosition,
                audio_start = startPosition?.toLong() ?: (endPosition - duration)
            )

            // The two extra reports each catch their own exceptions, so a failure in one never
            // stops the other or reaches the caller.
            reportLearningCourse(duration)

            reportFreeLearningPlan(duration)
        }

        private fun reportLearningCourse(duration: Long) {
            // 课程学习时长统计
            try {
                val playerManager = AudioPlayerManager.getInstance()
                val playList = playerManager.playlist ?: return
                // Without a current audio there is nothing to attribute the time to, so no course
                // event is sent.
                playList.currentAudio ?: return

                val source = playList.album.albumName
                val audioModuleId = "${playList.album.albumId}"
                val audioInfoName = playList.currentAudio?.audioName
                val audioInfoId = playList.currentAudio?.strAudioId
                val isVip = "0"
                val isBuy = playList.currentAudio?.isFree == 1
                val audioLength = playList.currentAudio?.audioDuration?.toLong() ?: 0L
                val audioDuration = playList.currentAudio?.audioDuration?.toFloat() ?: 1f
                // Finished means progress reached 90% of the audio length: length 300 with
                // progress 270 gives 0.9 and isFinish 1. A missing length becomes 1, so any
                // progress of 1 or more counts as finished.
                val isFinish = if (playerManager.getProgress() / audioDuration >= 0.9) 1 else 0

                Reporter.get(LearningCourse::class.java).report(
                    source
                    , audioModuleId
                    , audioInfoName ?: ""
                    , audioInfoId ?: ""
                    , isVip
                    , duration
                    , isBuy
                    , audioLength
                    , isFinish
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        private fun reportFreeLearningPlan(duration: Long) {
            // 阅读计划学习时长统计
            try {
                val playerManager = AudioPlayerManager.getInstance()
                val playList = playerManager.playlist ?: return
                val curAudio = playList.currentAudio ?: return

                // Only audio of type 400 counts toward a reading plan.
                if (curAudio.audioType != 400) {
                    return
                }

                val planInfo = ReadPlanManager.getCurrentPlanInfo()

                if (planInfo == null) {
                    return
                }
                // The plan's audioId, turned into a string, must equal the playing audio's string
                // id; otherwise the current plan belongs to other audio and nothing is sent.
                if ("${planInfo.audioId}" != playList.currentAudio?.strAudioId) {
                    return
                }

                val audioId = "${planInfo.audioId}"
                val audioTitle = "${planInfo.audioTitle}"
                val bookId = "${planInfo.bookId}"
                val bookTitle = "${planInfo.bookTitle}"
                val planId = "${planInfo.readPlanId}"
                val planTitle = "${planInfo.planTitle}"

                val audioLength = playList.currentAudio?.audioDuration?.toLong() ?: 0L
                val audioDuration = playList.currentAudio?.audioDuration?.toFloat() ?: 1f
                val isFinish = if (playerManager.getProgress() / audioDuration >= 0.9) 1 else 0


                Reporter.get(FreeLearningPlan::class.java).report(
                    readingplan_id = planId
                    , readingplan_name = planTitle
                    , unit_id = "${planInfo.unitId}"
                    , unit_name = "${planInfo.unitTitle}"
                    , book_id = bookId
                    , book_name = bookTitle
                    , book_chapter_id = audioId
                    , book_chapter_name = audioTitle
                    , book_chapter_length = audioLength
                    , book_chapter_duration = duration
                    , free_learning_status = isFinish
                    , bought = planInfo.ifBuy
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        fun reset() {
            startTimeMillis = 0
        }
    }

    /**
     * Parameters with defaults are evaluated when report is called, so start_time, speed and the
     * current audio's id, title and length come from the tracker and player at send time, not at
     * logStart.
     */
    fun report(
        @EventParam(key = "end_reason") end_reason: String,
        @EventParam(key = "end_time") end_time: Long,
        @EventParam(key = "duration") duration: Long,
        @EventParam(key = "audio_end") audio_end: Int,
        @EventParam(key = "audio_start") audio_start: Long,
        @EventParam(key = "start_time") start_time: Long = ReportAudioTracker.getStartTimeMillis(),
        @EventParam(key = "speed") speed: Float = ReportAudioTracker.getSpeed(),
        @EventParam(key = "audio_id")
        audio_id: String? = AudioPlayerManager.getInstance().getCurrentAudio()?.strAudioId,
        @EventParam(key = "audio_title")
        audio_title: String? = AudioPlayerManager.getInstance().getCurrentAudio()?.audioName,
        @EventParam(key = "audio_duration")
        audio_duration: Int? = AudioPlayerManager.getInstance().getCurrentAudio()?.audioDuration
    )
}
