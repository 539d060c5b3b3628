/*
 * Passes a tap on a unit's background to the holder's two-argument click, with the unit and its
 * non-null lock flag.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.View
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean

class UnitBackgroundClickAction(private val themeBean: ReadPlanThemeBean, private val holder: ReadPlanHomeUnitViewBinder.ViewHolder, private val item: ReadPlanHomeUnitBean) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // With no lock flag the tap is dropped; the theme bean is held but not read here.
        val lockFlag = item.lockFlag ?: return
        // Makes the same call as UnitClickAction, so both taps end in one handler.
        holder.click(lockFlag, item)
    }
}
