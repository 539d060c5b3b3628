/*
 * Shows the course notice section as plain text from a CourseMustKnowWrapperBean. The binder
 * inflates the layout and the holder copies the text into a single view on each bind.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.models.course.CourseMustKnowWrapperBean
import kotlinx.android.synthetic.main.item_course_detail_must_know.view.*

/**
 *
 * 课程须知内容
 *
 */
class CourseDetailMustKnowViewBinder :
    IGCItemViewBinder<CourseMustKnowWrapperBean, CourseDetailMustKnowViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view: View =
            inflater.inflate(R.layout.item_course_detail_must_know, parent, false)
        // No callbacks are involved, so the holder is built from the view alone.
        return Holder(view)
    }


    class Holder(
        view: View) : IGCViewHolder<CourseMustKnowWrapperBean>(view) {
        override fun onBind(item: CourseMustKnowWrapperBean) {
            itemView.run {
                // The text is set directly with no HTML parsing and no height limit.
                mustKnowContent.text = item.text
            }
        }
    }


}
