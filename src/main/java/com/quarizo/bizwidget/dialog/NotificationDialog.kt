/*
 * Builds a non-cancelable AlertDialog around a notification layout with cancel, close and open
 * buttons. The constructor creates the dialog and inflates the layout once. init wires the cancel
 * and close buttons to dismiss(). setOpenClickListener attaches the caller's callback to the open
 * button, and show() places the layout in the dialog and displays it. Each method and click
 * handler first calls PatchProxy.proxy and skips its own body when the result is supported. Each
 * click is reported to AutoPointHelper on entry and to SensorsDataAutoTrackHelper on whichever
 * path exits.
 */
package com.quarizo.bizwidget.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.button.IGCCommonButton
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class NotificationDialog(private val context: Context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * With setCancelable(false), the back key and outside taps do not close the dialog. Only the
     * buttons or a direct dismiss() call do.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(context, R.style.Theme_Transparent)
            .setCancelable(false)
            .create()

    /**
     * Inflated once at construction with no parent. That is why init and setOpenClickListener can
     * look up buttons before show() attaches the view.
     */
    private val rootView: View = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dialog_notification, null)

    init {
        rootView.findViewById<IGCCommonButton>(R.id.btnCancel).setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 449, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                // Tracking is also called on this early-return path, so the click is reported once
                // whichever path runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rootView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 450, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns this for chaining, e.g. NotificationDialog(ctx).setOpenClickListener { ... }.show().
     * Calling it again replaces the open button's listener. If it is never called, this class sets
     * no listener on btnOpen.
     */
    fun setOpenClickListener(listener: (View) -> Unit): NotificationDialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 446, arrayOf<Class<*>>(Function1::class.java), NotificationDialog::class.java)
        if (result.isSupported) {
            return result.result as NotificationDialog
        }
        rootView.findViewById<IGCCommonButton>(R.id.btnOpen).setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 451, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The callback runs before dismiss(), so the dialog is still showing while it runs. If
            // the callback throws, dismiss and tracking are skipped.
            listener.invoke(it)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return this
    }

    fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 447, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The same rootView is handed to setView on every call to show().
        dialog.setView(rootView)
        dialog.show()
    }

    fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 448, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
