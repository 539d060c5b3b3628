/*
 * Renders one purchased course as a row showing its name, and its date with the chapter count.
 * Clicking the row opens the paid live course page through the router, then logs a chapter-browse
 * event.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.setOnViewClick
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.BaseChineseClassCourseTypeBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.BrowseChineseClassChapter
import com.alvavan.reporter.Reporter
import kotlinx.android.synthetic.main.item_chineseclass_buy_course_type_layout.view.*

class ChineseClassBuyCourseItemViewBinder<T : BaseChineseClassCourseTypeBean> : IGCItemViewBinder<T, ChineseClassBuyCourseItemViewBinder.ViewHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChineseClassBuyCourseItemViewBinder.ViewHolder<T> {
        return ViewHolder<T>(inflater.inflate(R.layout.item_chineseclass_buy_course_type_layout, parent, false))
    }

    class ViewHolder<T : BaseChineseClassCourseTypeBean> constructor(view: View) : IGCViewHolder<T>(view) {

        override fun onBind(item: T) {
            itemView.tvCourseTitle.text = item.courseName
            // Joins the date, a space, and the chapter count between 共 and 节; date "Mon" with 12
            // chapters shows "Mon 共12节".
            itemView.tvCourseTime.text = item.date + " " + "共" + item.chapters + "节"
            // The click lambda captures this bind's item, so the id and name sent are those of the
            // course shown at bind time.
            itemView.setOnViewClick {
                jumpLivePaid(itemView.context, item.courseId, item.courseName)
            }
        }

        /**
         * courseId goes into the bundle as params_uuid.
         */
        private fun jumpLivePaid(context: Context, courseId: String?, title: String?) {
            val bundle = Bundle()
            bundle.run {
                putString("params_uuid", courseId)
                putString("PARAMS_IS_PAID", "1")// 1：已购买
                putString("params_title", title)
            }
            // Opens the /live/paid path on the juvenile.dedao.live host, with the bundle as its
            // arguments.
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/live/paid", bundle)
            // The browse event is reported after the route call, labelled with the Chinese tab
            // page as its source.
            Reporter.forClass(BrowseChineseClassChapter::class.java).report("语文tab页")
        }
    }
}
