/*
 * Shows one homework entry per row: its name, a deadline label followed by the formatted date, and
 * a status tag whose text, colour and background depend on tagFlag. Tapping the row puts courseId,
 * chapterId and scheduleWorkId in a Bundle and opens a route built by RouterHelper through
 * UIRouter with REQUEST_CODE. courseId lives on the binder and is read only when a row is clicked,
 * so it should be set before any click.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.support.v4.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.clickNoRepeat
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.ChineseClassHomeworkItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.dedao.component.router.ui.UIRouter

import java.text.SimpleDateFormat
import java.util.Date

/**
 * @ClassName ChineseClassHomeworkItemViewBinder
 * @Description 作业列表
 */

class ChineseClassHomeworkItemViewBinder : IGCItemViewBinder<ChineseClassHomeworkItemBean, ChineseClassHomeworkItemViewBinder.ViewHolder>() {

    /**
     * Shared by every row and read inside the click lambda, so a later assignment also reaches
     * rows that were bound earlier.
     */
    var courseId: String? = null
    val REQUEST_CODE = 101

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_chineseclass_homework_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so the holder can read courseId and REQUEST_CODE from the binder.
     */
    inner class ViewHolder(view: View) : IGCViewHolder<ChineseClassHomeworkItemBean>(view) {
        override fun onBind(item: ChineseClassHomeworkItemBean) {
            itemView.findViewById<IGCTextView>(R.id.tv_homework_name).text = item.name

            // A new formatter is made on each bind. The pattern puts two spaces between the date
            // and the time.
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日  HH:mm")
            // A null date falls back to 0, the start of the epoch, read in the device's time zone,
            // so the label still shows a date instead of being blank.
            itemView.findViewById<IGCTextView>(R.id.tv_homework_date)
                    .text = itemView.context.getString(R.string.chinese_class_homework_dattline) +
                    (simpleDateFormat.format(Date(item.date?.toLong() ?: 0L)))

            // A tagFlag of 1 shows done and 2 shows past; any other value shows undone. Every
            // branch sets text, colour and background, so a recycled row keeps nothing from the
            // item it showed before.
            when (item.tagFlag) {
                1 -> {
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .text = itemView.context.getText(R.string.chinese_class_course_done)
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_1FCC91))
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_label_live_ready)
                }
                2 -> {
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .text = itemView.context.getText(R.string.chinese_class_course_past)
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_C2C2CC))
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_course_status_stale)
                }
                else -> {
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .text = itemView.context.getText(R.string.chinese_class_course_undone)
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .setTextColor(ContextCompat.getColor(itemView.context, R.color.color_FF5F2E))
                    itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
                            .background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_label_live_living)
                }
            }
            // Bold is set after the when block so it applies whichever branch ran.
            val tv = itemView.findViewById<IGCTextView>(R.id.tv_homework_state)
            tv.paint.isFakeBoldText = true

            // The lambda captures the item of this bind, so the IDs it sends belong to the entry
            // the row shows at the time of binding.
            itemView.clickNoRepeat {
                val bundle = Bundle()
                // courseId may still be null here, in which case a null string goes into the
                // Bundle.
                bundle.putString("courseId", courseId)
                bundle.putString("chapterId", item.chapterId)
                bundle.putString("scheduleWorkId", item.scheduleWorkId)
                // The route is built from a host and a path. REQUEST_CODE (101) is handed to
                // UIRouter with the Bundle.
                UIRouter.getInstance().openUri(itemView.context, RouterHelper.buildSchemeUrl("exercises.drasazo.com", "/chineseclass/homework/exhibition"), bundle, REQUEST_CODE)
            }

        }
    }
}
