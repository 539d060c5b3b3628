/*
 * Provides a list row that carries no data and only reports taps, which the caller uses to expand
 * more content. The binder passes its callback to each holder it creates.
 */
package com.quarizo.course.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setViewClick
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 *
 * 课程需要展示是否展开更多
 *
 */
class CourseDetailExpandViewBinder(
    private val expandListener: (view: View) -> Unit) :
    IGCItemViewBinder<Unit, CourseDetailExpandViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view: View = inflater.inflate(R.layout.item_course_detail_expand_all, parent, false)
        return Holder(view, expandListener)
    }


    class Holder(
        view: View,
        private val expandListener: (view: View) -> Unit) : IGCViewHolder<Unit>(view) {
        override fun onBind(item: Unit) {
            itemView.run {
                // The whole row is clickable and passes the clicked view to expandListener;
                // because the item is Unit, nothing else is bound.
                setViewClick(listener = expandListener)
            }
        }
    }


}
