/*
 * A dialog that shows the teacher's name and WeChat id and copies the id to the clipboard. It
 * builds its content in onCreate, so the views are only reachable after the dialog is first shown.
 */
package com.quarizo.complive.view.chineseclass.widget

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.quarizo.complive.R
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libwidget.textview.IGCTextView

/**
 * The class teacher's WeChat, shown from a class reminder before the room opens: the teacher's
 * name and WeChat id, which "copy" puts on the clipboard.
 */
class TeacherWechatDialog(context: Context, private val name: String, private val wechat: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chineseclass_teacher_wechat)
        // findViewById works only after setContentView above.
        findViewById<IGCTextView>(R.id.ccTeacherName).text = name
        findViewById<IGCTextView>(R.id.ccTeacherWechat).text =
                context.getString(R.string.chinese_class_teacher_wechat, wechat)
        findViewById<IGCTextView>(R.id.ccTeacherCopy).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip's label is the teacher's name and its text is the bare WeChat id, without
            // the text of the formatted line.
            clipboard.primaryClip = ClipData.newPlainText(name, wechat)
            ToastUtil.showToast(context.getString(R.string.chinese_class_wechat_copied))
            // The dialog closes once the id is copied and the toast is shown.
            dismiss()
        }
        findViewById<IGCTextView>(R.id.ccTeacherClose).setOnClickListener { dismiss() }
    }
}
