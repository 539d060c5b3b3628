/*
 * Shows a cancelable bottom sheet with the purchase layout and sends taps on its confirm and
 * cancel buttons to one listener. `showBottomSheetDialog` must run before `setTitle`, because it
 * is the only place that assigns `view`. `dismiss` does nothing until a dialog has been shown.
 */
package com.quarizo.libbase.widget.dialog.purchase

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.quarizo.libbase.R
import com.quarizo.libbase.widget.dialog.common.IDDDialog
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class DDPurchaseDialog(private val context: Context) : View.OnClickListener, IDDDialog {
    /**
     * Reading this before `showBottomSheetDialog` has run, for example through `setTitle`, throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var view: View
    private var dialog: BottomSheetDialog? = null
    private var confirmClickListener: OnConfirmClickListener? = null

    /**
     * Each call builds a new dialog and replaces the stored one, so `dismiss` reaches only the
     * most recent dialog.
     */
    override fun showBottomSheetDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        this.dialog = dialog
        dialog.setCancelable(true)
        view = AutoPointInflater.from(context).inflate(R.layout.dialog_purchase, null, false)
        dialog.setContentView(view)
        dialog.show()
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        return dialog
    }

    fun setTitle(title: String) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
    }

    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Clicks never close the dialog here. If no listener is set, taps on either button do nothing
     * and the sheet stays open.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_confirm) {
            if (confirmClickListener != null) {
                confirmClickListener!!.onConfirmClick()
            }
        } else if (id == R.id.btn_cancel) {
            if (confirmClickListener != null) {
                confirmClickListener!!.onClickCancel()
            }
        }
    }

    fun setConfirmClickListener(listener: OnConfirmClickListener) {
        confirmClickListener = listener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
        fun onClickCancel()
    }

}
