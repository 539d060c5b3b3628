/*
 * Shows a share dialog with two image buttons that pass their clicks to the caller-set
 * wxClickListener and pyqClickListener. createDialog inflates the layout, stores it in mView,
 * wires the buttons and hands the content view to addLayoutListener. A back press and a tap on the
 * rootView frame both go through onBackPressed, which animates out when mView exists.
 */
package com.quarizo.libbase.widget.dialog.igc.audio

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarizo.libbase.R
import com.quarizo.libbase.widget.dialog.AnimatedDialogFragment
import com.quarizo.onClick
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class PlanShareDialog : AnimatedDialogFragment() {

    private var mView: View? = null

    /**
     * Each handler is read when the click happens, so assigning it after the dialog is built still
     * takes effect; each defaults to a no-op.
     */
    var wxClickListener: (View) -> Unit = {}
    var pyqClickListener: (View) -> Unit = {}

    override fun onBackPressed() {
        val dialog = dialog ?: return
        if (!dialog.isShowing) {
            return
        }

        // If createDialog has not stored a view yet, the dialog is dismissed at once without
        // animation.
        mView?.let {
            fadeOutBackground(it.rootView)
            slideOut(it.findViewById<ConstraintLayout>(R.id.content))
        } ?: dismissAllowingStateLoss()
    }

    override fun createDialog(savedInstanceState: Bundle?, dialog: Dialog): Dialog {
        // activity!! throws unless the fragment is attached when the dialog is created.
        this.mView = AutoPointInflater.from(activity!!)
            .inflate(R.layout.igc_dialog_plan_share, null, false).also {
                dialog.setContentView(it)
                dialog.findViewById<FrameLayout>(R.id.rootView)?.onClick { onBackPressed() }
            }
        val view = this.mView ?: return dialog
        bindShareButtons(view)
        addLayoutListener(view.findViewById<ConstraintLayout>(R.id.content))
        return dialog
    }

    /**
     * 绑定分享逻辑
     */
    fun bindShareButtons(view: View) {
        // Both ids must exist in the inflated layout, since findViewById results are used without
        // a null check.
        val wxView = view.findViewById<ImageView>(R.id.ivWx)
        wxView.onClick {
            wxClickListener(wxView)
        }
        val pyqView = view.findViewById<ImageView>(R.id.ivPyq)
        pyqView.onClick {
            pyqClickListener(pyqView)
        }
    }

    private var viewCache: HashMap<Any, Any>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
