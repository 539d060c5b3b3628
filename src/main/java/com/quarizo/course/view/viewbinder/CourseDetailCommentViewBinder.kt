/*
 * Binds one course comment into a recycled list row showing avatar, nickname, text, time and a
 * praise counter. The binder creates each Holder and passes it the same praise callback. The
 * holder hands that callback the comment that is currently bound to the row.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setViewClick
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.models.course.CourseDetailBean
import kotlinx.android.synthetic.main.item_course_detail_comment_content.view.*

/**
 *
 * 课程评论内容
 *
 */
class CourseDetailCommentViewBinder(
    private val praiseListener: (comment: CourseDetailBean.CommentInfo) -> Unit) :
    IGCItemViewBinder<CourseDetailBean.CommentInfo, CourseDetailCommentViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view: View =
            inflater.inflate(R.layout.item_course_detail_comment_content, parent, false)
        // Every holder gets the same callback, so one listener handles praise taps from every
        // comment row.
        return Holder(view, praiseListener)
    }


    class Holder(
        view: View,
        private val praiseListener: (comment: CourseDetailBean.CommentInfo) -> Unit) :
        IGCViewHolder<CourseDetailBean.CommentInfo>(view) {


        override fun onBind(item: CourseDetailBean.CommentInfo) {
            itemView.run {
                avatar.setImageUrl(item.userHeadUrl)
                nickName.text = item.nickName
                contentText.text = item.commentContent
                timeView.text = item.commentCreateTime
                praiseListener.apply {
                    itemView.run {
                        val count = item.praiseCount
                        // A negative praiseCount shows as "0" (for example -1 gives "0" and 12
                        // gives "12").
                        praiseView.text = if (count < 0) "0" else "$count"
                        // Only a praiseStatus of exactly 1 marks the view as praised; any other
                        // value leaves it unselected.
                        praiseView.isSelected = item.praiseStatus == 1
                        // The click lambda captures this bind's item, so after recycling a tap
                        // reports the comment now on screen; invoke here is praiseListener.invoke.
                        praiseView.setViewClick {
                            invoke(item)
                        }
                    }
                }
            }


        }
    }


}
