/*
 * Asks for external storage write permission from an Activity. requestStoragePermission returns
 * false at once if the permission is held. Otherwise it either starts the system request or shows
 * a custom dialog that sends the user to the settings page. The choice depends on the rationale
 * flag and on a process-wide flag kept in the companion. A true result means a prompt was shown,
 * not that access was granted. Both dialog buttons record the click with AutoPoint before the
 * patch check, and with Sensors on every exit path.
 */
package com.quarizo.libbase.widget.dialog.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quarizo.libbase.R
import com.quarizo.libbase.utils.PermissionSettingPage
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 类说明：权限申请对话框
 */
class PermissionDialogs {

    companion object {

        /**
         * Read by the PatchProxy calls in requestStoragePermission and showPermissionDialog; each
         * listener class has its own hook.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Only ever set to true here, so it holds for the rest of the process.
         */
        private var storagePermissionRequested = false

        /**
         * 申请存储权限
         *
         * @param context 宿主Activity
         * @return true 申请了权限
         */
        fun requestStoragePermission(context: Context): Boolean {
            val patch = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 11523, arrayOf(Context::class.java), Boolean::class.java)
            // A supported patch supplies the Boolean result and the checks below are skipped.
            if (patch.isSupported)
            return patch.result as Boolean
            // Only an explicit PERMISSION_DENIED leads to a prompt; a granted permission falls
            // through to return false.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // The cast assumes the context is an Activity; any other Context throws
                // ClassCastException here. When no rationale is due after an earlier request in
                // this process, the system prompt may not appear, so the user is sent to settings
                // instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !storagePermissionRequested) {
                    // Set before requesting, so a later denied call with no rationale goes to the
                    // settings dialog. For example, the first call has the flag false and shows
                    // the system prompt. If the user then blocks further prompts, the rationale is
                    // false and the flag is true, so the next call shows the custom dialog.
                    storagePermissionRequested = true
                    // Request code 0; the outcome arrives later in the Activity's
                    // onRequestPermissionsResult, and this method returns without waiting.
                    ActivityCompat.requestPermissions(context,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                } else {
                    showPermissionDialog(context)
                }
                return true
            }
            return false
        }

        private fun showPermissionDialog(context: Context): AlertDialog {
            val patch = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 11524, arrayOf(Context::class.java), AlertDialog::class.java)
            // A supported patch supplies the dialog and no dialog is built here.
            if (patch.isSupported)
            return patch.result as AlertDialog
            val builder = AlertDialog.Builder(context, R.style.Theme_Transparent)
            // The dialog is created before its views so both click listeners can hold and dismiss
            // it.
            val dialog = builder.create()
            // Inflating through the AutoPoint wrapper with a null root means the layout root's own
            // layout params are not applied.
            val contentView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.dialog_permission_setting, null)
            val tvTitle = contentView.findViewById<View>(R.id.tvTitle) as TextView
            val tvDesc = contentView.findViewById<View>(R.id.tvDesc) as TextView
            val btnRefused = contentView.findViewById<View>(R.id.btnRefused) as Button
            val btnConfirm = contentView.findViewById<View>(R.id.btnConfirm) as Button
            tvTitle.text = "权限申请"
            tvDesc.text = "示例应用请求存储空间权限用于保存下载的音频课程。\n请前往【设置】中开启存储权限，以正常使用示例应用下载功能"
            btnRefused.text = "我知道了"
            btnConfirm.text = "去设置"
            btnRefused.setOnClickListener(DismissClickListener(dialog))
            btnConfirm.setOnClickListener(GoSettingClickListener(context, dialog))
            // The content view is attached before show so the dialog appears with it.
            dialog.setView(contentView)
            dialog.show()
            // requestStoragePermission ignores this return value.
            return dialog
        }

        /**
         * 去系统权限设置
         */
        class GoSettingClickListener(private val context: Context, private val dialog: AlertDialog) : View.OnClickListener {
            companion object {
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // Runs before the patch check, so the click is recorded even when a patch takes
                // over.
                AutoPointHelper.getInstance().trackClick(v)
                // When a patch claims the click, the Sensors event is still sent before returning.
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 11526, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The settings page is opened first, then the dialog is closed.
                PermissionSettingPage(context).open()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        /**
         * 取消弹窗
         */
        class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
            companion object {
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // Recorded before the patch check, as in GoSettingClickListener.
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 11525, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Only closes the dialog; no permission request is made again.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
