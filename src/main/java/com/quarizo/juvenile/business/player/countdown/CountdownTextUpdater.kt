/*
 * Drives the player's countdown label. updateTaskView reacts to a timer option string by starting
 * or cancelling CountdownTimer, setting the label and reporting the choice, while
 * updateProgressView handles the CLOCK_PROGRESS and CLOCK_END events. updateView redraws the label
 * from the stored option in settings and the shared CountdownTimer.elapsed. Label text in this
 * class always comes from formatTime, which shows minutes until under a minute remains and then
 * seconds. Both a cancel and the end event write CLOCK_CANCEL back to settings.
 */
package com.quarizo.juvenile.business.player.countdown

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import com.quarizo.biz.report.BiServiceLocator
import com.quarizo.juvenile.R
import com.quarizo.libbase.event.AudioCountdownEvent
import com.quarizo.libbase.event.AudioCountdownTaskEvent
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.engine.CommonPlayerEngine
import com.quarizo.libbase.statistics.report.ReportAudio
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.widget.dialog.igc.IgcLauncherHolder
import com.quarizo.libdata.manager.AudioTimerStore
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
class CountdownTextUpdater constructor(private val context: Context) {

    /**
     * Store of the selected timer option; updateView reads it, and cancel or countdown end
     * overwrite it with CLOCK_CANCEL.
     */
    private val settings: AudioTimerStore = ManagerRegistry.getAudioTimerStore(context)
    /**
     * Both formats receive a Date built from a count of seconds; the marks distinguish minutes
     * from seconds, e.g. 14′ or 45″.
     */
    private val minuteFormat = SimpleDateFormat("mm′")
    private val secondFormat = SimpleDateFormat("ss″")

    /**
     * Opens the timer dialog only from a FragmentActivity that is not finishing; a non-activity
     * context is logged, a finishing one is skipped silently, and the click is reported only when
     * a current audio id exists.
     */
    fun showCountdownDialog() {
        // If a Robust patch reports that it handles this call, the patched code replaces the body
        // and the method returns at once; every method in this class opens with the same guard.
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 8125, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (context !is FragmentActivity) {
            com.orhanobut.logger.Logger.e(" context must be FragmentActivity")
            return
        }
        if (context.isFinishing) {
            return
        }
        IgcLauncherHolder.getLauncher().showCountdownDialog(context)
        val audioId = AudioPlayerManager.getInstance().currentAudioId
        if (null != audioId) {
            BiServiceLocator.audio(StatisticsReporter).clickTimerDefaults(audioId)
        }
    }

    /**
     * Preset options start CountdownTimer at N*60-2 while the label shows N*60-1 at once, e.g.
     * CLOCK_15 starts at 898 and shows formatTime(899), which is 14′. A clock string that matches
     * no branch changes nothing.
     */
    fun updateTaskView(clock: String, countdownLabel: IGCTextView) {
        if (PatchProxy.proxy(arrayOf(clock, countdownLabel), this, patchRedirect, false, 8126, arrayOf(String::class.java, IGCTextView::class.java), Void.TYPE).isSupported) {
            return
        }
        if (AudioCountdownTaskEvent.CLOCK_15 == clock) {
            countdownLabel.visibility = View.VISIBLE
            CountdownTimer.start(60 * 15 - 2)
            countdownLabel.text = formatTime(60 * 15 - 1L)
            reportCountdown(context.getString(R.string.bury_audio_15m))
        } else if (AudioCountdownTaskEvent.CLOCK_30 == clock) {
            countdownLabel.visibility = View.VISIBLE
            CountdownTimer.start(60 * 30 - 2)
            countdownLabel.text = formatTime(60 * 30 - 1L)
            reportCountdown(context.getString(R.string.bury_audio_30m))
        } else if (AudioCountdownTaskEvent.CLOCK_60 == clock) {
            countdownLabel.visibility = View.VISIBLE
            // For CLOCK_60 the shown value 3599 gives 59′, whereas 3600 would wrap the minute
            // field to 00′.
            CountdownTimer.start(60 * 60 - 2)
            countdownLabel.text = formatTime(60 * 60 - 1L)
            reportCountdown(context.getString(R.string.bury_audio_60m))
        } else if (AudioCountdownTaskEvent.CLOCK_AUDIO == clock) {
            // The tick timer is stopped, so this label shows duration minus progress once and is
            // not refreshed by CountdownTimer.
            countdownLabel.visibility = View.VISIBLE
            CountdownTimer.cancel()
            countdownLabel.text = formatTime(AudioPlayerManager.getInstance().duration - AudioPlayerManager.getInstance().progress)
            reportCountdown(context.getString(R.string.bury_audio_complete))
        } else if (AudioCountdownTaskEvent.CLOCK_CANCEL == clock) {
            // Stops the ticks and stores CLOCK_CANCEL so a later updateView hides the label; the
            // cancel is reported only with a current audio id.
            CountdownTimer.cancel()
            settings.timer = AudioCountdownTaskEvent.CLOCK_CANCEL
            countdownLabel.visibility = View.GONE
            val audioId = AudioPlayerManager.getInstance().currentAudioId
            if (null != audioId) {
                BiServiceLocator.audio(StatisticsReporter).clickTimerCancelDefaults(audioId)
            }
        }
    }

    /**
     * CLOCK_PROGRESS rewrites the label from time; CLOCK_END hides it, reports the time-off and
     * stores CLOCK_CANCEL. Other clock strings are ignored.
     */
    fun updateProgressView(clock: String, time: Long, countdownLabel: IGCTextView) {
        if (PatchProxy.proxy(arrayOf(clock, time, countdownLabel), this, patchRedirect, false, 8127, arrayOf(String::class.java, Long::class.javaPrimitiveType, IGCTextView::class.java), Void.TYPE).isSupported) {
            return
        }
        if (AudioCountdownEvent.CLOCK_PROGRESS == clock) {
            countdownLabel.text = formatTime(time)
        } else if (AudioCountdownEvent.CLOCK_END == clock) {
            countdownLabel.visibility = View.GONE
            ReportAudio.timeOffTrack("timer")
            // Playback is paused through pause2 only while CommonPlayerEngine.clockStopped is
            // false; when it is true, the flag is cleared instead and nothing is paused.
            if (!CommonPlayerEngine.clockStopped) {
                AudioPlayerManager.getInstance().pause2()
            } else {
                CommonPlayerEngine.clockStopped = false
            }
            settings.timer = AudioCountdownTaskEvent.CLOCK_CANCEL
        }
    }

    /**
     * Reports the option's label string together with the current audio id; nothing is sent
     * without an audio id.
     */
    private fun reportCountdown(minute: String) {
        if (PatchProxy.proxy(arrayOf<Any>(minute), this, patchRedirect, false, 8129, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val audioId = AudioPlayerManager.getInstance().currentAudioId
        if (null != audioId) {
            BiServiceLocator.audio(StatisticsReporter).clickTimerItemDefaults(minute, audioId)
        }

    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(time: Long): String {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(time), this, patchRedirect, false, 8130, arrayOf<Class<*>>(Long::class.java), String::class.java)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as String
        }
        val date = Date(1000 * time)
        return if (time < 60) secondFormat.format(date) else minuteFormat.format(date)
    }

    /**
     * For presets it shows CountdownTimer.elapsed, or hides the label when elapsed is 0.
     * CLOCK_AUDIO only makes the label visible and leaves its text untouched, and any other stored
     * value changes nothing.
     */
    fun updateView(countdownLabel: IGCTextView) {
        if (PatchProxy.proxy(arrayOf<Any>(countdownLabel), this, patchRedirect, false, 8131, arrayOf<Class<*>>(IGCTextView::class.java), Void.TYPE).isSupported) {
            return
        }
        val timer = settings.timer
        if (AudioCountdownTaskEvent.CLOCK_15 == timer || AudioCountdownTaskEvent.CLOCK_30 == timer || AudioCountdownTaskEvent.CLOCK_60 == timer) {
            if (0L == CountdownTimer.elapsed) {
                countdownLabel.visibility = View.GONE
            } else {
                countdownLabel.visibility = View.VISIBLE
                countdownLabel.text = formatTime(CountdownTimer.elapsed)
            }
        }
        else if (AudioCountdownTaskEvent.CLOCK_AUDIO == timer) {
            countdownLabel.visibility = View.VISIBLE
        }
        else if (AudioCountdownTaskEvent.CLOCK_CANCEL == timer) {
            countdownLabel.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Robust patch hook read by the PatchProxy guard at the top of each method.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
