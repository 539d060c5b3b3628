/*
 * Base for the audio dialogs: it inflates igc_dialog_audio_timer for every subclass, hands the
 * view to the subclass's initViews and bindListeners, and closes with an animation when it can.
 */
package com.quarizo.libbase.widget.dialog.igc.audio

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View

import com.quarizo.libbase.R
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

abstract class BaseAudioDialog : AnimatedDialogFragment() {
    override fun onBackPressed() {
        // Nothing happens unless the dialog is showing; with a view it fades the background and
        // slides the content out, and it dismisses at once only when mView is null.
        dialog?.takeIf { it.isShowing }?.run {
            mView?.run {
                fadeOutBackground(rootView)
                findViewById<ConstraintLayout>(R.id.content).run { slideOut(this) }
            } ?: dismissAllowingStateLoss()
        }
    }

    override fun createDialog(savedInstanceState: Bundle?, dialog: Dialog): Dialog {
        // Requires the fragment to be attached, or activity!! throws. mView is assigned before
        // initViews and bindListeners so subclasses can already use it there.
        activity!!.let { AutoPointInflater.from(it).inflate(R.layout.igc_dialog_audio_timer, null, false) }
                .also { this.mView = it }.apply {
                    dialog.setContentView(this)
                    initViews(this)
                    bindListeners(this)
                    addLayoutListener(findViewById(R.id.content))
                }
        return dialog
    }

    abstract fun initViews(view: View)

    abstract fun bindListeners(view: View)

    var mView: View? = null
        private set
}
