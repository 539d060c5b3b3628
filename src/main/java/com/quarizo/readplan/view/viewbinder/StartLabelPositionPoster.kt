/*
 * Reports where a unit row's start label sits in the window by posting its vertical position as a
 * PlanStartEvent on the default EventBus.
 */
package com.quarizo.readplan.view.viewbinder

import com.quarizo.libbase.event.bean.PlanStartEvent
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean
import org.greenrobot.eventbus.EventBus

class StartLabelPositionPoster(private val holder: ReadPlanHomeUnitViewBinder.ViewHolder, private val item: ReadPlanHomeUnitBean) : Runnable {
    override fun run() {
        // getLocationInWindow fills index 0 with x and index 1 with y.
        val point = IntArray(2)
        // The row must hold a tvStart view; without one this lookup cannot return a label to
        // measure.
        holder.view.findViewById<IGCTextView>(R.id.tvStart).getLocationInWindow(point)
        // Only the vertical window position of the start label is posted, so it must run after
        // layout.
        EventBus.getDefault().post(PlanStartEvent(point[1]))
    }
}
