/*
 * Opens the sleep-timer, speed and share dialogs on an activity's support fragment manager, each
 * as a new instance; the share dialog first receives the two click callbacks.
 */
package com.quarizo.libbase.widget.dialog.igc

import android.support.v4.app.FragmentActivity
import android.view.View

import com.quarizo.libbase.widget.dialog.igc.audio.AudioSpeedDialog
import com.quarizo.libbase.widget.dialog.igc.audio.PlanShareDialog
import com.quarizo.libbase.widget.dialog.igc.audio.SleepTimerDialog

class IgcDialogLauncher {
    fun showTimerDialog(activity: FragmentActivity) {
        // The tag is the launcher's own simple class name, so all three dialogs are shown under
        // the same tag.
        SleepTimerDialog().show(activity.supportFragmentManager, this::class.java.simpleName)
    }

    fun showSpeedDialog(activity: FragmentActivity) {
        AudioSpeedDialog().show(activity.supportFragmentManager, this::class.java.simpleName)
    }

    fun showShareDialog(activity: FragmentActivity,
                        wxClick: (View) -> Unit,
                        pyqClick: (View) -> Unit) {
        PlanShareDialog().apply {
            pyqClickListener = pyqClick
            wxClickListener = wxClick
        }.show(activity.supportFragmentManager, this::class.java.simpleName)
    }
}
