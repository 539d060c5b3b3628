/*
 * Sets one child's visibility in a ConstraintLayout by copying its current constraints into a
 * ConstraintSet, changing that visibility and applying the set back, unless a patch proxy handles
 * the call first.
 */
package com.quarizo.feature.live.component.constraint

import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun ConstraintLayout.setChildVisibility(viewId: Int, visibility: Int) {
    // If the proxy reports the call as supported, the layout is left untouched.
    if (PatchProxy.proxy(arrayOf<Any?>(this, viewId, visibility), null, changeQuickRedirect, true, 5095, arrayOf<Class<*>>(ConstraintLayout::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
        return
    }
    val constraintSet = ConstraintSet()
    // Cloning first means the applied set carries the layout's existing constraints along with the
    // visibility change.
    constraintSet.clone(this)
    constraintSet.setVisibility(viewId, visibility)
    constraintSet.applyTo(this)
}
