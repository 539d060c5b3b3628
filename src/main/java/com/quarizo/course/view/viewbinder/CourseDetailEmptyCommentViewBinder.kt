/*
 * Shows a placeholder image and message when a course has no comments. Both values come from the
 * bound CourseNoDataWrapperBean.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.models.course.CourseNoDataWrapperBean
import kotlinx.android.synthetic.main.item_course_detail_empty_comment.view.*

/**
 *
 * 课程暂无评论时的占位内容
 *
 */
class CourseDetailEmptyCommentViewBinder :
    IGCItemViewBinder<CourseNoDataWrapperBean, CourseDetailEmptyCommentViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view: View =
            inflater.inflate(R.layout.item_course_detail_empty_comment, parent, false)
        // This row has no callbacks, so the holder needs only the inflated view.
        return Holder(view)
    }


    class Holder(
        view: View) : IGCViewHolder<CourseNoDataWrapperBean>(view) {
        override fun onBind(item: CourseNoDataWrapperBean) {
            itemView.run {
                // item.image is passed to setImageResource, so it must be a drawable resource id.
                emptyImage.setImageResource(item.image)
                emptyText.setText(item.msg)
            }
        }
    }


}
