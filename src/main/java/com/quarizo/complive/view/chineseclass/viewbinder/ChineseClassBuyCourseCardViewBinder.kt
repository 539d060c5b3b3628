/*
 * Draws one purchased-course section. The binder makes a ChineseClassCourseTypeView per row, and
 * the holder fills it from whichever of the three course-state beans it receives, titled by that
 * state.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.complive.model.bean.chineseclass.BaseChineseClassCourseTypeAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoingAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoneAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassToDoAuxBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassCourseTypeView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class ChineseClassBuyCourseCardViewBinder<T : BaseChineseClassCourseTypeAuxBean> : IGCItemViewBinder<T, ChineseClassBuyCourseCardViewBinder.ViewHolder<T>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<T> {
        return ViewHolder(ChineseClassCourseTypeView(parent.context))
    }

    class ViewHolder<T : BaseChineseClassCourseTypeAuxBean>
    internal constructor(view: View) : IGCViewHolder<T>(view) {

        /**
         * The cast holds because onCreateViewHolder always passes a ChineseClassCourseTypeView; it
         * is done once per holder, not per bind.
         */
        val view = this.itemView as ChineseClassCourseTypeView


        override fun onBind(item: T) {
            // The description and right-side areas are hidden on every bind, before the type
            // check, so they stay hidden even when nothing is rendered.
            view.descVisible(View.GONE)
            view.rightVisible(View.GONE)
            if (item is ChineseClassDoingAuxBean) {
                val doingBeans = item.doing
                // A null or empty list skips renderView; for example, a done bean with done = []
                // draws no section title.
                if (doingBeans != null && doingBeans.isNotEmpty()) {
                    view.renderView(TitleItem("进行中",
                            0, 20f, ""),
                            doingBeans)
                }

            } else if (item is ChineseClassToDoAuxBean) {
                val toDoTypeBeans = item.todo
                if (toDoTypeBeans != null && toDoTypeBeans.isNotEmpty()) {
                    view.renderView(TitleItem("未开始",
                            0, 20f, ""),
                            toDoTypeBeans)
                }
            } else if (item is ChineseClassDoneAuxBean) {
                val doneBeans = item.done
                if (doneBeans != null && doneBeans.isNotEmpty()) {
                    view.renderView(TitleItem("已结束",
                            0, 20f, ""),
                            doneBeans)
                }
            }
        }


    }
}
