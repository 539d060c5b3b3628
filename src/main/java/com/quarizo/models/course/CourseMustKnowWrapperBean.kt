/*
 * Wraps one nullable text; two instances with equal text are equal.
 */
package com.quarizo.models.course

import com.meituan.robust.ChangeQuickRedirect

data class CourseMustKnowWrapperBean(val text: String?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
