/*
 * Posts one text reply to a homework comment and closes with RESULT_OK when the view model reports
 * success. onCreate subscribes to the KEY_REPLY result before it wires the send button. A tap
 * builds a one-item content list and calls doReply under that same key. The result observer then
 * either finishes the page or turns the send button back on after an error.
 */
package com.quarizo.exercises.subjective.view.reply

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseReplyContentBean
import com.quarizo.exercises.subjective.view.viewholder.SubjectExerciseListReplyItemViewBinder
import com.quarizo.exercises.subjective.viewmodel.SubjectiveReplyViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.utils.ToastUtil

/**
 * 回复一条作业评论：文字回复，提交后关闭页面。
 * Extras: commentIdKey() (the comment replied to), courseIdKey(), nickNameKey() (shown as the hint).
 */
class SubjectiveReplyActivity : LiveDataBaseActivity() {

    private val viewModel by lazy { obtainViewModel(SubjectiveReplyViewModel::class.java) }

    /**
     * A missing extra becomes an empty string, and that empty string is still passed to doReply.
     */
    private val commentId by lazy { intent?.getStringExtra(commentIdKey()) ?: "" }
    private val courseId by lazy { intent?.getStringExtra(courseIdKey()) ?: "" }
    private val nickName by lazy { intent?.getStringExtra(nickNameKey()) }

    override fun showMiniBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercises_subjective_reply_layout)
        val input = findViewById<EditText>(R.id.etReplyContent)
        // With the nick name "Tom" the hint reads 回复Tom：; with no nick name the hint is left as
        // the layout sets it.
        if (!nickName.isNullOrEmpty()) {
            input.hint = "回复$nickName："
        }
        // Only success and error are handled, and other model states are ignored. An error
        // re-enables the send button so the user can try again.
        viewModel.subscribe<String>(KEY_REPLY).subToMain { model: LiveDataModel<String> ->
            when (model) {
                is SuccessModel -> {
                    ToastUtil.showToast("回复成功")
                    setResult(RESULT_OK)
                    finish()
                }
                is ErrorModel -> findViewById<TextView>(R.id.tvReplySend).isEnabled = true
                else -> {
                }
            }
        }
        findViewById<TextView>(R.id.tvReplySend).setOnClickListener { send ->
            val text = input.text?.toString()?.trim()
            // The text is trimmed first, so input of only spaces counts as empty and nothing is
            // sent.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast("请输入回复内容")
                return@setOnClickListener
            }
            // The button stays disabled until a result arrives, so repeated taps cannot post the
            // same reply twice.
            send.isEnabled = false
            val content = arrayListOf(SubjectExerciseReplyContentBean(type = SubjectExerciseListReplyItemViewBinder.REPLY_TEXT, content = text))
            viewModel.doReply(KEY_REPLY, commentId, courseId, content)
        }
    }

    companion object {
        private const val KEY_REPLY = "key_subjective_reply"

        @JvmStatic
        fun commentIdKey() = "params_comment_id"

        @JvmStatic
        fun courseIdKey() = "params_course_id"

        @JvmStatic
        fun nickNameKey() = "params_nick_name"
    }
}
