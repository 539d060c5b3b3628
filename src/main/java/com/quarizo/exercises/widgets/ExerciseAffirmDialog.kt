/*
 * Builds a centred confirmation dialog with a title and two buttons from constructor strings, and
 * forwards button taps to an optional ExerciseAffirmClickListener. The caller must run
 * createDialog before show because the dialog field is lateinit. The listener may be set before or
 * after createDialog, since each click reads it at tap time.
 */
package com.quarizo.exercises.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.quarizo.exercises.R
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 * @description:自定义的确认弹窗
 */
class ExerciseAffirmDialog(context: Context,titleName: String, positiveName: String, negativeName: String) {


    private var context: Context
    private lateinit var dialog: Dialog
    private var clickListener: ExerciseAffirmClickListener? = null


    private var titleName: String = ""
    private var positiveName: String = ""
    private var negativeName: String = ""


    init {
        this.context = context
        this.titleName = titleName
        this.positiveName = positiveName
        this.negativeName = negativeName
    }


    fun createDialog() {
        dialog = Dialog(context, R.style.style_dialog)

        val window = dialog.window
        val lp = window?.attributes
        // These values change the window's attribute object in place before the content view is
        // set.
        lp?.height = LinearLayout.LayoutParams.MATCH_PARENT
        lp?.width = LinearLayout.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        val dialogView = AutoPointInflater.from(context).inflate(
                R.layout.dialog_exercise_affirm, null, false
        )
        dialog.setContentView(dialogView)
        // Cancelling with back or an outside tap closes the dialog without calling either listener
        // method.
        dialog.setCancelable(true)

        dialogView.findViewById<IGCTextView>(R.id.tv_affirm_title).setText(titleName)

        dialogView.findViewById<IGCTextView>(R.id.tv_positive_name).setText(positiveName)

        dialogView.findViewById<IGCTextView>(R.id.tv_negative_name).setText(negativeName)

        //关闭弹窗
        dialogView.findViewById<IGCTextView>(R.id.tv_positive_name).setOnClickListener {
            // Dismissing first means the dialog is already closed when the listener runs.
            dialog.dismiss()
            clickListener?.onPositiveClick()
        }

        dialogView.findViewById<IGCTextView>(R.id.tv_negative_name).setOnClickListener {
            dialog.dismiss()
            clickListener?.onNegativeClick()
        }
    }

    fun show() {
        // Fails with an uninitialized-property error if createDialog has not run.
        dialog.show()
    }

    interface ExerciseAffirmClickListener {

        fun onPositiveClick()

        fun onNegativeClick()
    }


    fun setClickListener(exerciseAffirmClickListener: ExerciseAffirmClickListener) {
        this.clickListener = exerciseAffirmClickListener
    }


}
