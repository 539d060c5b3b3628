/*
 * Holds a list of PlanDataItemBean entries as processList, with the Robust hot-patch hook field.
 */
package com.quarizo.libbase.utils.planhelper

import android.support.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect

@Keep
data class PlanDataBean(val processList: List<PlanDataItemBean>) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
