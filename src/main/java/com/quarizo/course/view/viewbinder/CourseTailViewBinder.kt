/*
 * Binds the course catalog tail row by inflating item_course_catalog_tail and showing update text
 * built from the wrapped item's title.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.models.course.TailItemWrapperBean

class CourseTailViewBinder : IGCItemViewBinder<TailItemWrapperBean, CourseTailViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_course_catalog_tail, parent, false))
    }

    class Holder(view: View) : IGCViewHolder<TailItemWrapperBean>(view) {

        override fun onBind(item: TailItemWrapperBean) {
            // getString formats tail_update_info with title as its one argument, so the resource
            // needs one matching placeholder. The text is rebuilt on each bind, so a recycled row
            // shows the current item.
            itemView.findViewById<IGCTextView>(R.id.tailTv).text = itemView.context.getString(R.string.tail_update_info, item.title)
        }
    }
}
