/*
 * Shows one lesson of a course's play-back list and opens the live panel's play-back route for it.
 * The binder holds the chosen course id. Each holder is an inner class and reads that id at tap
 * time, together with the lesson's own schedule id and name.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseBackItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

/**
 * A lesson of the play-back list of the chosen course: icon, name, date and length; a tap plays
 * the lesson's recording in the live room's play-back.
 */
class ChineseClassCourseBackItemViewBinder :
        IGCItemViewBinder<ChineseClassCourseBackItemBean, ChineseClassCourseBackItemViewBinder.ViewHolder>() {

    /**
     * Shared by every holder of this binder. It stays null until setCourseId is called, and a tap
     * before then sends a null params_uuid.
     */
    private var courseId: String? = null

    /** The course whose lessons the list shows (the course selector's choice). */
    fun setCourseId(courseId: String?) {
        this.courseId = courseId
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_course_back_item, parent, false))
    }

    /**
     * The holder is inner so that its click listener can read the binder's current courseId. A
     * course change therefore reaches rows that are already bound.
     */
    inner class ViewHolder(view: View) : IGCViewHolder<ChineseClassCourseBackItemBean>(view) {
        override fun onBind(item: ChineseClassCourseBackItemBean) {
            itemView.findViewById<DDImageView>(R.id.ccCourseBackIcon).setImageUrl(item.icon)
            itemView.findViewById<IGCTextView>(R.id.ccCourseBackName).text = item.name
            itemView.findViewById<IGCTextView>(R.id.ccCourseBackDate).text = item.date
            // videoTimeSize is in seconds
            itemView.findViewById<IGCTextView>(R.id.ccCourseBackLength).text = item.videoTimeSize?.let {
                // Rounds up to whole minutes: 61 s gives (61+59)/60 = 2, 60 s gives 1 and 0 s
                // gives 0. A null length leaves the text empty.
                itemView.context.getString(R.string.chinese_class_video_length, (it + 59) / 60)
            } ?: ""
            itemView.setOnClickListener {
                val bundle = Bundle()
                // Read when the tap happens, not when the row is bound.
                bundle.putString("params_uuid", courseId)
                bundle.putString("params_section_pid", item.scheduleId)
                bundle.putString("params_title", item.name)
                // The play-back screen gets the course under params_uuid, the lesson under
                // params_section_pid and the lesson name as its title.
                RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.livepanel",
                        "/livepanel/play/back", bundle)
            }
        }
    }
}
