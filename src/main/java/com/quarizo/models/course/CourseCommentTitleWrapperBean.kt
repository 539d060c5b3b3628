/*
 * A value holding a nullable count, course pid and audio type, compared field by field.
 */
package com.quarizo.models.course

import com.meituan.robust.ChangeQuickRedirect

data class CourseCommentTitleWrapperBean(val count: Int?, val coursePid: String?, val audioType: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
