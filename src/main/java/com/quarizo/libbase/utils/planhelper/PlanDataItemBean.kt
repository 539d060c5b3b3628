/*
 * Compact plan position record whose userId default is read from UserManager each time an instance
 * is built without an explicit one.
 */
package com.quarizo.libbase.utils.planhelper

import android.support.annotation.Keep

import com.quarizo.libbase.usercenter.UserManager
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class PlanDataItemBean(
        val bookId: Long? = null,
        val itemId: Long? = null,
        val readPlanId: Long? = null,
        val unitId: Long? = null,
        val userId: String? = UserManager.getCurrentPid()
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
