/*
 * Lets the user pick a sleep timer for audio playback from five fixed options: 15, 30 or 60
 * minutes, the end of the current audio, or turning the countdown off. initViews labels the
 * options and checks the one matching the value held by the audio timer store from
 * ManagerRegistry. bindListeners wires each option to write that store, post an
 * AudioCountdownTaskEvent on the default EventBus and close the dialog through onBackPressed. The
 * stored timer is the state shared between the two, so reopening the dialog marks the last saved
 * choice. Cancel and taps on mView only report a close click and dismiss, leaving the timer
 * unchanged.
 */
package com.quarizo.libbase.widget.dialog.igc.audio

import android.view.View
import android.widget.TextView
import com.quarizo.libbase.R
import com.quarizo.libbase.event.AudioCountdownTaskEvent
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.statistics.report.ReportDialog
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus

class SleepTimerDialog : BaseAudioDialog() {
    override fun initViews(view: View) {

        // When PatchProxy reports isSupported, the whole setup is skipped. The same early-return
        // guard opens every method and listener below.
        if(PatchProxy.proxy(arrayOf<Any?>(view),this,changeQuickRedirect,false,11489, arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported){
            return
        }
        view.findViewById<IGCTextView>(R.id.title).setText("定时关闭")
        view.findViewById<TextView>(R.id.tip).setText("计时结束后，将停止播放")
        view.findViewById<IGCAudioCheckView>(R.id.label1).setTime("15分钟")
        view.findViewById<IGCAudioCheckView>(R.id.label2).setTime("30分钟")
        view.findViewById<IGCAudioCheckView>(R.id.label3).setTime("60分钟")
        view.findViewById<IGCAudioCheckView>(R.id.label4).setTime("播完当前音频")
        view.findViewById<IGCAudioCheckView>(R.id.label5).setTime("关闭倒计时")

        // All five checks are cleared first, so that at most one stays visible after the match
        // below.
        view.findViewById<IGCAudioCheckView>(R.id.label1).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label2).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label3).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label4).checkVisible(false)
        view.findViewById<IGCAudioCheckView>(R.id.label5).checkVisible(false)

        // This is the same store the option listeners write, so the check follows the last saved
        // choice. For example, CLOCK_30 checks only label2. A value equal to none of the five
        // constants leaves every option unchecked.
        val timer = ManagerRegistry.getAudioTimerStore(view.context).timer
        if (timer == AudioCountdownTaskEvent.CLOCK_15) {
            view.findViewById<IGCAudioCheckView>(R.id.label1).checkVisible(true)
        } else if (timer == AudioCountdownTaskEvent.CLOCK_30) {
            view.findViewById<IGCAudioCheckView>(R.id.label2).checkVisible(true)
        } else if (timer == AudioCountdownTaskEvent.CLOCK_60) {
            view.findViewById<IGCAudioCheckView>(R.id.label3).checkVisible(true)
        } else if (timer == AudioCountdownTaskEvent.CLOCK_AUDIO) {
            view.findViewById<IGCAudioCheckView>(R.id.label4).checkVisible(true)
        } else if (timer == AudioCountdownTaskEvent.CLOCK_CANCEL) {
            view.findViewById<IGCAudioCheckView>(R.id.label5).checkVisible(true)
        }
    }

    override fun bindListeners(view: View) {

        if(PatchProxy.proxy(arrayOf<Any?>(view),this,changeQuickRedirect,false,11490, arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported){
            return
        }
        // Uses mView rather than the view parameter, so no listener is set here if mView is null.
        // This path and btnCancel's report the same clickTimerClose event and dismiss without
        // touching the stored timer.
        mView?.setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {

                if(PatchProxy.proxy(arrayOf<Any?>(v),this,changeQuickRedirect,false,11493, arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported){
                    return
                }
                // With no current audio, the report is sent with an empty id instead of failing.
                val audioId = PlayerManager.getInstance().currentAudio?.strAudioId ?: ""
                Reporter.create(ReportDialog::class.java).clickTimerClose(audioId)
                onBackPressed()
            }
        })
        view.findViewById<IGCTextView>(R.id.btnCancel).setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {

                if(PatchProxy.proxy(arrayOf<Any?>(v),this,changeQuickRedirect,false,11494, arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported){
                    return
                }
                val audioId = PlayerManager.getInstance().currentAudio?.strAudioId ?: ""
                Reporter.create(ReportDialog::class.java).clickTimerClose(audioId)
                onBackPressed()
            }
        })
        // The option handlers share one pattern: track the click with AutoPointHelper, pass the
        // patch guard, save the choice, post it, then close.
        // SensorsDataAutoTrackHelper.trackViewOnClick runs on both exits, so the click is tracked
        // whether or not the patch path returns early.
        view.findViewById<IGCAudioCheckView>(R.id.label1).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 11495, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // activity is null once the dialog is detached. In that case the choice is not
                // saved, yet the event is still posted and the dialog still closes, so the store
                // and what subscribers received can differ.
                val activity = activity
                if (activity != null) {
                    ManagerRegistry.getAudioTimerStore(activity).timer = AudioCountdownTaskEvent.CLOCK_15
                }
                // The event carries SleepTimerDialog's class as its source along with the chosen
                // constant. The store is written before this post.
                EventBus.getDefault().post(AudioCountdownTaskEvent(SleepTimerDialog::class.java, AudioCountdownTaskEvent.CLOCK_15))
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // Same flow as label1, with CLOCK_30.
        view.findViewById<IGCAudioCheckView>(R.id.label2).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 11496, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val activity = activity
                if (activity != null) {
                    ManagerRegistry.getAudioTimerStore(activity).timer = AudioCountdownTaskEvent.CLOCK_30
                }
                EventBus.getDefault().post(AudioCountdownTaskEvent(SleepTimerDialog::class.java, AudioCountdownTaskEvent.CLOCK_30))
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // Same flow, with CLOCK_60.
        view.findViewById<IGCAudioCheckView>(R.id.label3).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 11497, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val activity = activity
                if (activity != null) {
                    ManagerRegistry.getAudioTimerStore(activity).timer = AudioCountdownTaskEvent.CLOCK_60
                }
                EventBus.getDefault().post(AudioCountdownTaskEvent(SleepTimerDialog::class.java, AudioCountdownTaskEvent.CLOCK_60))
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // Same flow, with CLOCK_AUDIO, the option labelled to stop when the current audio
        // finishes.
        view.findViewById<IGCAudioCheckView>(R.id.label4).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 11498, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val activity = activity
                if (activity != null) {
                    ManagerRegistry.getAudioTimerStore(activity).timer = AudioCountdownTaskEvent.CLOCK_AUDIO
                }
                EventBus.getDefault().post(AudioCountdownTaskEvent(SleepTimerDialog::class.java, AudioCountdownTaskEvent.CLOCK_AUDIO))
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // CLOCK_CANCEL is saved and posted like the timed options, so on the next open label5 is
        // the checked option rather than none.
        view.findViewById<IGCAudioCheckView>(R.id.label5).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 11499, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val activity = activity
                if (activity != null) {
                    ManagerRegistry.getAudioTimerStore(activity).timer = AudioCountdownTaskEvent.CLOCK_CANCEL
                }
                EventBus.getDefault().post(AudioCountdownTaskEvent(SleepTimerDialog::class.java, AudioCountdownTaskEvent.CLOCK_CANCEL))
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * Called from onDestroyView after the base class has handled view teardown. The ?. call makes
     * it do nothing while cache is null.
     */
    override fun clearViewCache() {

        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,11492, arrayOf<Class<*>>(),Void.TYPE).isSupported){
            return
        }
        cache?.clear()
    }

    /**
     * Shared by all instances of this dialog and read by the PatchProxy guards in this class.
     */
    companion object {
        // Robust 热修复入口，补丁加载时设置
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var cache: HashMap<Any,Any?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
