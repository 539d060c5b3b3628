/*
 * Shows five playback speeds, highlights the one held in the audio speed store, and on a pick logs
 * it, writes the new speed, posts an AudioSpeedEvent and closes. BaseAudioDialog inflates the
 * layout and calls initViews and then bindListeners on it, so the highlight reflects the stored
 * speed at open time only. Closing through the root view or the cancel button changes nothing and
 * only reports a close with the current audio id.
 */
package com.quarizo.libbase.widget.dialog.igc.audio

import android.view.View
import android.widget.TextView

import com.quarizo.enableClickHelper
import com.quarizo.libbase.R
import com.quarizo.libbase.event.AudioSpeedEvent
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.statistics.report.ReportAudio
import com.quarizo.libbase.statistics.report.ReportDialog
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter

import org.greenrobot.eventbus.EventBus

class AudioSpeedDialog : BaseAudioDialog() {

    override fun initViews(view: View) {
        view.findViewById<IGCTextView>(R.id.title).text = "播放速度"
        view.findViewById<TextView>(R.id.tip).text = "建议使用正常倍速播放"
        view.findViewById<IGCAudioCheckView>(R.id.label1).setTime("0.7x")
        view.findViewById<IGCAudioCheckView>(R.id.label2).setTime("正常")
        view.findViewById<IGCAudioCheckView>(R.id.label3).setTime("1.25x")
        view.findViewById<IGCAudioCheckView>(R.id.label4).setTime("1.5x")
        view.findViewById<IGCAudioCheckView>(R.id.label5).setTime("2x")
        // All five labels are reset to the unselected colour before one is marked, so at most one
        // is highlighted.
        view.findViewById<IGCAudioCheckView>(R.id.label1).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label2).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label3).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label4).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label5).checkVisible(false)
        // This is an exact float match: a stored 1.25f highlights label3, while a speed outside
        // these five, such as 0.8f, leaves none highlighted.
        when (ManagerRegistry.getAudioSpeedStore(view.context).speed) {
            0.7f -> view.findViewById<IGCAudioCheckView>(R.id.label1).checkVisible(true)
            1.0f -> view.findViewById<IGCAudioCheckView>(R.id.label2).checkVisible(true)
            1.25f -> view.findViewById<IGCAudioCheckView>(R.id.label3).checkVisible(true)
            1.5f -> view.findViewById<IGCAudioCheckView>(R.id.label4).checkVisible(true)
            2.0f -> view.findViewById<IGCAudioCheckView>(R.id.label5).checkVisible(true)
        }
    }

    override fun bindListeners(view: View) {
        // mView is the inflated root, assigned by BaseAudioDialog before this method runs, so a
        // click on the root view reports a close and dismisses like the cancel button.
        mView?.run {
            enableClickHelper {
                val playerManager = PlayerManager.getInstance()
                // With no current audio the close report is still sent, with an empty id.
                val audioId = playerManager.currentAudio?.strAudioId ?: ""
                Reporter.create(ReportDialog::class.java).clickSpeedClose(audioId)
                onBackPressed()
            }
        }
        view.findViewById<IGCTextView>(R.id.btnCancel).run {
            enableClickHelper {
                val playerManager = PlayerManager.getInstance()
                val audioId = playerManager.currentAudio?.strAudioId ?: ""
                Reporter.create(ReportDialog::class.java).clickSpeedClose(audioId)
                onBackPressed()
            }
        }
        view.findViewById<IGCAudioCheckView>(R.id.label1).run {
            enableClickHelper {
                // The store is written only while the fragment has an activity; the event and the
                // close below run either way.
                activity?.let {
                    reportSpeedEvent()
                    ManagerRegistry.getAudioSpeedStore(it).speed = 0.7f
                }
                // Posted after the store write, so a subscriber that reads the store on this event
                // sees the new speed; the event names this dialog's class as its source.
                EventBus.getDefault().post(AudioSpeedEvent(AudioSpeedDialog::class.java))
                onBackPressed()
            }
        }
        view.findViewById<IGCAudioCheckView>(R.id.label2).run {
            enableClickHelper {
                activity?.let {
                    reportSpeedEvent()
                    ManagerRegistry.getAudioSpeedStore(it).speed = 1.0f
                }
                EventBus.getDefault().post(AudioSpeedEvent(AudioSpeedDialog::class.java))
                onBackPressed()
            }
        }
        view.findViewById<IGCAudioCheckView>(R.id.label3).run {
            enableClickHelper {
                activity?.let {
                    reportSpeedEvent()
                    ManagerRegistry.getAudioSpeedStore(it).speed = 1.25f
                }

                EventBus.getDefault().post(AudioSpeedEvent(AudioSpeedDialog::class.java))
                onBackPressed()
            }
        }
        view.findViewById<IGCAudioCheckView>(R.id.label4).run {
            enableClickHelper {
                activity?.let {
                    reportSpeedEvent()
                    ManagerRegistry.getAudioSpeedStore(it).speed = 1.5f
                }

                EventBus.getDefault().post(AudioSpeedEvent(AudioSpeedDialog::class.java))
                onBackPressed()
            }
        }
        view.findViewById<IGCAudioCheckView>(R.id.label5).run {
            enableClickHelper {
                activity?.let {
                    reportSpeedEvent()
                    ManagerRegistry.getAudioSpeedStore(it).speed = 2.0f
                }

                EventBus.getDefault().post(AudioSpeedEvent(AudioSpeedDialog::class.java))
                onBackPressed()
            }
        }
    }

    /**
     * Ends the tracker entry under the key speed; called only from the five speed handlers, before
     * the new value is stored.
     */
    private fun reportSpeedEvent() {
        ReportAudio.tracker.logEnd("speed")
    }

}
