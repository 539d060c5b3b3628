/*
 * Sets a unit's progress widget to debrisedCount divided by debrisCount, so 3 and 4 give 0.75. It
 * is a Runnable so it can be posted.
 */
package com.quarizo.readplan.view.viewbinder

import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean
import com.quarizo.readplan.view.widget.IGCPlanProgressWidget

class UnitProgressFill(private val progressWidget: IGCPlanProgressWidget, private val item: ReadPlanHomeUnitBean) : Runnable {
    override fun run() {
        // Both counts must be non-null or this throws; a zero debrisCount gives Infinity or NaN,
        // not an exception.
        progressWidget.progress(item.debrisedCount!!.toFloat() / item.debrisCount!!)
    }
}
