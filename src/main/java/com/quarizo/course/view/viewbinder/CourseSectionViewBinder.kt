/*
 * Binds a section header row in the course list by inflating item_course_section and showing the
 * wrapped item's title.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.SectionItemWrapperBean

class CourseSectionViewBinder : IGCItemViewBinder<SectionItemWrapperBean, CourseSectionViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_course_section, parent, false))
    }

    class Holder(view: View) : IGCViewHolder<SectionItemWrapperBean>(view) {

        override fun onBind(item: SectionItemWrapperBean) {
            // The view is looked up and its text replaced on every bind, so a recycled row never
            // keeps an earlier title.
            itemView.findViewById<IGCTextView>(R.id.sectionTitleView).text = item.title
        }
    }
}
