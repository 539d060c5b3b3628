/*
 * Bundles five nullable course fields with a non-null audioType; data-class equality and copy
 * cover all six.
 */
package com.quarizo.models.course

import com.meituan.robust.ChangeQuickRedirect

data class CourseOutlineWrapperBean(
        val courseMiniImageUrlNew: String?,
        val courseOutline: String?,
        val courseOutlineQrcode: String?,
        val courseNumber:Int?,
        val coursePid:String?,
        val audioType:Int
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
