/*
 * Binds each reply to a list row: a colored "relation：" label with the first text reply appended,
 * an optional audio player and a divider line. onCreateViewHolder inflates the row, and
 * ViewHolder.onBind fills it on every bind and recycle. The inner ViewHolder reads this binder's
 * courseId when building the click intent. A click can open SubjectiveReplyActivity with the
 * comment id, course id and nickname of the adapter's final item.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentReplyBean
import com.quarizo.exercises.subjective.view.reply.SubjectiveReplyActivity
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libwidget.textview.IGCTextView

/**
 * 学友回复列表适配器
 */
class SubjectExerciseListReplyItemViewBinder(var replyFlag: Int, var courseId: String?) :
    IGCItemViewBinder<SubjectExerciseListStudentReplyBean, SubjectExerciseListReplyItemViewBinder.ViewHolder>() {


    /**
     * Inflates without attaching to parent, because the list attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_exercise_list_reply_item_layout, parent, false)
        return ViewHolder(root)
    }

    /**
     * Declared inner so the click handler can read the outer binder's courseId.
     */
    inner class ViewHolder(view: View) : IGCViewHolder<SubjectExerciseListStudentReplyBean>(view) {
        override fun onBind(item: SubjectExerciseListStudentReplyBean) {
            val replyName = item.relation + "："
            val spannableString = SpannableString(replyName)
            if (item.nickName == item.relation){
                //昵称与回复关系文案相同：整段置灰
                val selfColor = ContextCompat.getColor(itemView.context, R.color.color_A1A1B3)
                spannableString.setSpan(ForegroundColorSpan(selfColor), 0, replyName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }else if (item.nickName != null && item.repliedNickName != null){
                //回复者昵称高亮，末尾的被回复者昵称置灰
                val selfColor = ContextCompat.getColor(itemView.context, R.color.color_FF5E2E)
                // Expects relation to start with nickName, so the first nickName.length characters
                // are the replier's name.
                spannableString.setSpan(ForegroundColorSpan(selfColor), 0, item.nickName!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val replyColor = ContextCompat.getColor(itemView.context, R.color.color_A1A1B3)
                // Colors the last repliedNickName.length + 1 characters, the replied name plus the
                // trailing "：". For example, relation "Tom reply Ann" gives a 14-character label,
                // and 14 - 3 - 1 = 10 colors "Ann：". If relation is shorter than the replied name,
                // the start goes negative and setSpan throws.
                spannableString.setSpan(ForegroundColorSpan(replyColor), replyName.length-item.repliedNickName!!.length-1, replyName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Sets the label before the append below, so the reply text follows the colored prefix
            // and the spans are kept.
            itemView.findViewById<IGCTextView>(R.id.replyContentText).text = spannableString

            // Only the first text entry is shown; with no text entry the row shows just the label.
            val replyText = item.replyContent.filter {
                it.type == REPLY_TEXT
            }
            if (replyText.isNotEmpty()){
                itemView.findViewById<IGCTextView>(R.id.replyContentText).append(replyText.first().content)
            }
            

            val audioReply = item.replyContent.filter {
                it.type == REPLY_AUDIO
            }
            if (audioReply.isNotEmpty()){
                val audioUrl = audioReply.first().content
                // The player is made visible only when the first audio entry carries a URL.
                if (audioUrl != null){
                    itemView.findViewById<AudioPlayView>(R.id.replyContentAudio).visibility = View.VISIBLE
                    val lengthStr = audioReply.first().length ?: "0"
                    // The length string is divided by 1000 and truncated, so "12500" becomes 12
                    // and a missing length becomes 0. A non-numeric string throws
                    // NumberFormatException.
                    val lengthDou = (lengthStr.toDouble()/1000).toInt()
                    itemView.findViewById<AudioPlayView>(R.id.replyContentAudio).initAudioPlay(audioUrl, lengthDou, null)
                }

            }else{
                itemView.findViewById<AudioPlayView>(R.id.replyContentAudio).visibility = View.GONE
            }
            // The last row in the adapter hides its divider, and every other row shows it.
            if (adapterPosition ==  adapter.itemCount - 1) itemView.findViewById<View>(R.id.replyGuideLine).visibility = View.GONE else itemView.findViewById<View>(R.id.replyGuideLine).visibility = View.VISIBLE

            itemView.click {
                val item = adapter.items[adapter.itemCount - 1]
                // Opens the reply screen only when the looked-up item's userId differs from the
                // current user's id.
                if (item is SubjectExerciseListStudentReplyBean &&item.userId != UserManager.getCurrentPid()){
                    val intent = Intent(it.context, SubjectiveReplyActivity::class.java)
                    intent.putExtra(SubjectiveReplyActivity.commentIdKey(), item.commentId)
                    intent.putExtra(SubjectiveReplyActivity.courseIdKey(), this@SubjectExerciseListReplyItemViewBinder.courseId)
                    intent.putExtra(SubjectiveReplyActivity.nickNameKey(), item.nickName)
                    it.context?.startActivity(intent)
                }

            }
        }
    }

    companion object{
        /**
         * Values compared against each replyContent entry's type to pick text versus audio.
         */
        val REPLY_TEXT = "1"
        val REPLY_AUDIO = "3"

    }

}
