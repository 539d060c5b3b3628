/*
 * Shows a modal two-button prompt with a caller-supplied message and button labels, then reports
 * which button was pressed through the DownLoadClick callback. show() builds the AlertDialog,
 * attaches one listener per button, shows it and then calls configureDialog. configureDialog
 * blocks closing by the back key and by outside touch, which leaves the buttons as the only way
 * out. Each listener calls its callback, dismisses the dialog and records the click with both
 * tracking helpers. show, configureDialog and both onClick methods first offer the call to
 * PatchProxy and return early if a patch handles it.
 */
package com.quarizo.libbase.widget.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.quarizo.libbase.R
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

object DownLoadCommonDialog {

    /**PatchRedirect为热修复开关*/
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * The lint warning is suppressed because the layout is inflated with a null parent; the
     * AlertDialog becomes its container later through setView.
     */
    @SuppressLint("InflateParams")
    fun show(context: Context, message: String, cancelMessage: String, confirmMessage: String, downLoadClick: DownLoadClick) {
        if (PatchProxy.proxy(arrayOf(context, message, cancelMessage, confirmMessage, downLoadClick), this,
                        patchRedirect, false, 11395, arrayOf(Context::class.java, String::class.java, String::class.java, String::class.java, DownLoadCommonDialog.DownLoadClick::class.java), Void.TYPE).isSupported) return
        // create() builds the dialog without showing it, so the view and listeners can be attached
        // before show() is called.
        val dialog = AlertDialog.Builder(context, R.style.Theme_Transparent).create()
        dialog.window?.setGravity(Gravity.CENTER)
        val view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.layout_common_down_load_dialog, null)
        val messageTv = view.findViewById<IGCTextView>(R.id.tvMessage)
        val cancelTv = view.findViewById<IGCTextView>(R.id.textCancel)
        val confirmTv = view.findViewById<IGCTextView>(R.id.textConfirm)
        messageTv.text = message
        cancelTv.text = cancelMessage
        confirmTv.text = confirmMessage

        cancelTv.setOnClickListener(CancelClickListener(downLoadClick, dialog))
        confirmTv.setOnClickListener(ConfirmClickListener(downLoadClick, dialog))
        // Together with configureDialog, this means the dialog can only be closed by the two
        // buttons, and both of them dismiss it.
        dialog.setCancelable(false)
        dialog.setView(view)

        dialog.show()

        // Runs after show(), so the outside-touch and key settings are applied to a dialog that is
        // already on screen.
        configureDialog(dialog)
    }

    private fun configureDialog(dialog: AlertDialog) {
        if (PatchProxy.proxy(arrayOf(dialog), this,
                        patchRedirect, false, 11396, arrayOf(AlertDialog::class.java), Void.TYPE).isSupported) return
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes both its down and up events, so the back key
        // never closes the dialog; all other keys return false and get default handling.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, keyEvent ->
            return@OnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                false
            }
        })
    }

    private class CancelClickListener(
            private val downLoadClick: DownLoadClick,
            private val dialog: AlertDialog
    ) : View.OnClickListener {

        @SensorsDataInstrumented
        public override fun onClick(view: View) {
            AutoPointHelper.getInstance().trackClick(view)
            // When a patch handles the click, the Sensors tracking call still runs before
            // returning, so both paths report the click once.
            if (PatchProxy.proxy(arrayOf<Any>(view), this,
                            patchRedirect, false, 11397, arrayOf(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // The callback runs before dismiss(), so cancel() is invoked while the dialog is still
            // showing.
            downLoadClick.cancel()
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        companion object {
            /**
             * PatchRedirect为热修复开关
             */
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    private class ConfirmClickListener(
            private val downLoadClick: DownLoadClick,
            private val dialog: AlertDialog
    ) : View.OnClickListener {

        @SensorsDataInstrumented
        public override fun onClick(view: View) {
            AutoPointHelper.getInstance().trackClick(view)
            if (PatchProxy.proxy(arrayOf<Any>(view), this,
                            patchRedirect, false, 11398, arrayOf(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // Same order as the cancel listener: confirm() runs first, then the dialog is
            // dismissed.
            downLoadClick.confirm()
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        companion object {
            /**
             * PatchRedirect为热修复开关
             */
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Implemented by whoever calls show(). confirm() is called from the confirm button's listener
     * and cancel() from the cancel button's, each just before the dialog is dismissed.
     */
    interface DownLoadClick {
        fun confirm()

        fun cancel()
    }
}
