/*
 * Sets an activity's resources to a 375-unit design width on phones and leaves tablets unadapted.
 * It also gives Java callers a static entry point.
 */
package com.quarizo.comppassport

import android.app.Activity
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun Activity.adapter375() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 2341, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported)
        return
    // Closes any earlier adaptation first, so a tablet ends up with no width adaptation rather
    // than a leftover one.
    AdaptScreenUtils.closeAdapt(resources)
    if (!DeviceUtils.isTablet()) {
        AdaptScreenUtils.adaptWidth(resources, 375)
    }
}

/**
 * The screens call the 375 adaptation as `ScreenAdapter.adaptScreen(activity)`.
 */
object ScreenAdapter {
    @JvmStatic
    fun adaptScreen(activity: Activity) {
        activity.adapter375()
    }
}
