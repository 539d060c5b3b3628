/*
 * Routes timer and playback-speed UI calls to a countdown updater and a speed helper, both built
 * from the given view's context. Every timer call looks up tvTimer in that view at call time, and
 * the speed binding looks up tvSpeed, so both ids must exist in its hierarchy. The reset methods
 * open dialogs rather than clearing values.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import android.view.View
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.countdown.CountdownTextUpdater
import com.quarizo.juvenile.business.player.countdown.PlaybackSpeedHelper
import com.quarizo.libwidget.textview.IGCTextView

class PlayerTimeSpeedBinder(private val view: View) {

    /**
     * Public, unlike the speed helper, so callers can reach the countdown updater directly.
     */
    val clockDisplay = CountdownTextUpdater(view.context);

    private val speedDisplay = PlaybackSpeedHelper(view.context);

    fun showClock(clock:String) {
        val timerView = view.findViewById<IGCTextView>(R.id.tvTimer)
        clockDisplay.updateTaskView(clock, timerView)
    }

    fun showClockAt(clock:String, l:Long) {
        val timerView = view.findViewById<IGCTextView>(R.id.tvTimer)
        clockDisplay.updateProgressView(clock, l, timerView)
    }

    fun resetClock() {
        clockDisplay.showCountdownDialog()
    }

    fun resetSpeed() {
        speedDisplay.showSpeedDialog();
    }

    fun bindTimerView(){
        val timerView = view.findViewById<IGCTextView>(R.id.tvTimer)
        clockDisplay.updateView(timerView)
    }

    fun bindSpeedView(){
        val speedView = view.findViewById<IGCTextView>(R.id.tvSpeed)
        speedDisplay.updateSpeedView(speedView)
    }
}
