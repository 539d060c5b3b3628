/*
 * Holds a drawable resource id and a string resource id for display.
 */
package com.quarizo.models.course

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.meituan.robust.ChangeQuickRedirect

/**
 * This is not a data class, so equality is identity and two instances with the same ids differ.
 */
class CourseNoDataWrapperBean(@DrawableRes val image: Int, @StringRes val msg: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
