/*
 * Describes a position in a reading plan, with ids, titles, a completion value and a purchase
 * flag, and converts it into the smaller PlanDataItemBean.
 */
package com.quarizo.libbase.utils.planhelper

import android.support.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class PlanDataInfo(
        val audioId: Long? = null,
        val bookId: Long? = null,
        var complete: Long? = null,
        val readPlanId: Long? = null,
        val unitId: Long? = null,
        val audioTitle: String? = null,
        val bookTitle: String? = null,
        val unitTitle: String? = null,
        val planTitle: String? = null,
        val ifBuy: Int? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val VALUE_TRUE = 1L
    }

    // The audio id is stored as the item id; the user id falls back to the current user
    fun toPlanDataItemBean(): PlanDataItemBean {
        // Robust hot-patch hook: when a patch is registered for this method, its result is
        // returned instead of the local body.
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 11114, arrayOf(), PlanDataItemBean::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 11114, arrayOf(), PlanDataItemBean::class.java) as PlanDataItemBean
        } else {
            // Arguments are positional, so audioId becomes itemId, and the titles, complete and
            // ifBuy are dropped from the result.
            return PlanDataItemBean(bookId, audioId, readPlanId, unitId)
        }
    }

}
