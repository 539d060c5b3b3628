/*
 * Turns a tap on a unit's extendRead cover into the view holder's click, passing the lock flag,
 * the unit and the extendRead id as a string.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.View
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean

class ExtendReadCoverClickAction(private val holder: ReadPlanHomeUnitViewBinder.ViewHolder, private val item: ReadPlanHomeUnitBean) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // A null lock flag makes the tap do nothing, since click needs a non-null flag.
        val lockFlag = item.lockFlag ?: return
        // A null extendRead yields the string "null" here, never a null id.
        holder.click(lockFlag, item, item.extendRead?.id.toString())
    }
}
