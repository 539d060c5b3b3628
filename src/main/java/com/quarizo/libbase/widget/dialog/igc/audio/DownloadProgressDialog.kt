/*
 * Shows a modal download-progress dialog whose text createDialog builds and updateProgress
 * rewrites in place. createDialog inflates the layout, keeps its root in dialogView, shows the
 * dialog, and then blocks dismissal by outside touches and by the back key. updateProgress only
 * has an effect after that call. Every method first asks PatchProxy whether a patch handles it
 * and, if so, returns at once.
 */
package com.quarizo.libbase.widget.dialog.igc.audio

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quarizo.libbase.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DownloadProgressDialog {
    /**
     * Null until createDialog runs. Each createDialog call replaces it, so updateProgress writes
     * only to the most recently created dialog.
     */
    private var dialogView: View? = null

    // 更新进度文字
    fun updateProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress),this,patchRedirect,false,11500, arrayOf<Class<*>>(Int::class.java),Void.TYPE).isSupported){
            return
        }
        dialogView?.findViewById<TextView>(R.id.tvProgress)?.let {
            // The percent sign is appended outside String.format, so it needs no escaping:
            // progress 42 gives 正在打开42%.
            it.text = String.format("正在打开%s", progress) + "%"
        }
    }

    fun createDialog(activity: Activity): AlertDialog {
        val mPatchResult = PatchProxy.proxy(arrayOf<Any?>(activity),this,patchRedirect,false,11501, arrayOf<Class<*>>(Activity::class.java),AlertDialog::class.java)
        if (mPatchResult.isSupported){
                return mPatchResult.result as AlertDialog
        }
        val dialog = AlertDialog.Builder(activity, R.style.Theme_Transparent).create()
        dialogView = AutoPointInflater.wrap(LayoutInflater.from(activity)).inflate(R.layout.igc_dialog_download_progress, null)
        dialog.setView(dialogView)
        
        // 立即显示对话框
        dialog.show()
        
        // 然后设置其他属性
        setupDialog(dialog)
        return dialog
    }

    private fun setupDialog(dialog: AlertDialog) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog),this,patchRedirect,false,11502, arrayOf<Class<*>>(AlertDialog::class.java),Void.TYPE).isSupported){
            return
        }
        dialog.setCanceledOnTouchOutside(false)
        // 拦截返回键
        dialog.setOnKeyListener(BackKeyBlocker)
    }

    object BackKeyBlocker : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes back-key events, both down and up, so the dialog stays open.
            // Every other key returns false and keeps its default handling.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    companion object {

        // Robust 热修复入口，补丁加载时设置
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
