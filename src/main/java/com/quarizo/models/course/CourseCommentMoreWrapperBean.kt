/*
 * An immutable value that pairs a nullable course pid with an audio type; equality compares both.
 */
package com.quarizo.models.course

import com.meituan.robust.ChangeQuickRedirect

data class CourseCommentMoreWrapperBean(val coursePid: String?, val audioType: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
