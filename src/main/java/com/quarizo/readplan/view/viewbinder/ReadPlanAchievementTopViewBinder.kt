/*
 * Inflates the achievement header layout and, on each bind, copies the bean's medalText into the
 * tvCount view; no other field or view is touched.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R

class ReadPlanAchievementTopViewBinder : IGCItemViewBinder<ReadPlanAchievementTopBean, ReadPlanAchievementTopViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.view_binder_plan_achievement_top, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Nested rather than inner because it needs nothing from the binder.
     */
    class ViewHolder(val view: View) : IGCViewHolder<ReadPlanAchievementTopBean>(view) {
        override fun onBind(item: ReadPlanAchievementTopBean) {
            val tvCount = view.findViewById<IGCTextView>(R.id.tvCount)
            tvCount.text = item.medalText
        }
    }
}
