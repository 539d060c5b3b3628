/*
 * Timer observer that AudioRecordView registers while recording. Each tick writes the
 * elapsed-seconds label straight into the view's tv_record_time child and advances the view's
 * audioLenght. When the count reaches MAX_RECORD_TIME, it unregisters itself, stops the recorder
 * and moves the panel to ACTION_RECORDED.
 */
package com.quarizo.exercises.widgets.audiorecord

import com.quarizo.exercises.R
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Per-tick timer observer that shows elapsed seconds and ends recording at MAX_RECORD_TIME.
 */
class RecordTimeTickObserver(private val view: AudioRecordView) : Timer.CountDownTimerObserver {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onNext() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4355, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val timeLabel = view.findViewById<IGCTextView>(R.id.tv_record_time)
        // With a 60-second limit, the tick that finds audioLenght at 12 shows 12"/60" before the
        // count moves to 13.
        timeLabel.text = view.audioLenght.toString() + "\"" + "/" + view.MAX_RECORD_TIME.toString() + "\""
        // Once the cap is reached the observer unregisters itself, so recording stops once and the
        // label is clamped, e.g. 60" rather than 61".
        if (view.audioLenght >= view.MAX_RECORD_TIME) {
            view.audioLenght = view.MAX_RECORD_TIME
            Timer.getInstance().removeObserver(this)
            view.defaultAction = AudioRecordView.ACTION_RECORDED
            view.mAudioRecord?.stopRecord()
            view.updateRecordView()
            // The label then shows only the capped seconds, such as 60", matching the
            // recorded-state text.
            val cappedTimeLabel = view.findViewById<IGCTextView>(R.id.tv_record_time)
            cappedTimeLabel.text = view.MAX_RECORD_TIME.toString() + "\""
        }
        // Incremented after display, so each tick shows the count from before it; at the cap it
        // still increments past MAX_RECORD_TIME.
        view.audioLenght++
    }
}
