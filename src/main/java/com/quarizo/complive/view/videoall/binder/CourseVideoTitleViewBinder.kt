/*
 * Renders a section-title row in a list of course video sections. onCreateViewHolder inflates the
 * title layout for each row, and the nested ViewHolder copies the CourseVideoSectionBean's
 * sectionTitle into its text view on every bind.
 */
package com.quarizo.complive.view.videoall.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.complive.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView

/**
 *@Description:  视频章节标题数据item
 */

class CourseVideoTitleViewBinder : IGCItemViewBinder<CourseVideoSectionBean, CourseVideoTitleViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list attaches the row to the parent itself.
        val view = inflater.inflate(R.layout.item_demand_course_video_section_title, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : IGCViewHolder<CourseVideoSectionBean>(view) {
        override fun onBind(item: CourseVideoSectionBean) {
            // The view is looked up again on each bind instead of being cached, so this depends
            // only on the layout keeping this id.
            itemView.findViewById<IGCTextView>(R.id.itemSectionTitle).text = item.sectionTitle
        }
    }

}
