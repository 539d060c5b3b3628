/*
 * Passes a tap on a unit row to the view holder's click, together with the unit and its non-null
 * lock flag.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.View
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean

class UnitClickAction(private val holder: ReadPlanHomeUnitViewBinder.ViewHolder, private val item: ReadPlanHomeUnitBean) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Taps on items without a lock flag are ignored rather than passed on.
        val lockFlag = item.lockFlag ?: return
        holder.click(lockFlag, item)
    }
}
