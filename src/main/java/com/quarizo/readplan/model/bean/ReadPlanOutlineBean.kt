/*
 * Holds the four nullable strings of one course outline entry. None has a default, so every
 * constructor call must pass all four. equals, hashCode and toString each let PatchProxy answer
 * first through the static changeQuickRedirect, and run their own logic only when the result is
 * not isSupported.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
data class ReadPlanOutlineBean(
        val unitText: String?,
        val courseOutline: String?,
        val courseOutlineQrcode: String?,
        val courseMiniImageUrlNew: String?
) {
    companion object {
        @kotlin.jvm.JvmField
        public var changeQuickRedirect : ChangeQuickRedirect?=null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),this,changeQuickRedirect,false,13724, arrayOf(kotlin.Any::class.java),kotlin.Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The same instance returns true at once; otherwise the other object must be a
        // ReadPlanOutlineBean whose four fields all match, and two nulls count as a match.
        return if (this !== other) {
            if (other is ReadPlanOutlineBean) {
                unitText == other.unitText
                        && courseOutline == other.courseOutline
                        && courseOutlineQrcode == other.courseOutlineQrcode
                        && courseMiniImageUrlNew == other.courseMiniImageUrlNew
            } else false
        } else true
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,13723, arrayOf(),kotlin.Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // If only courseMiniImageUrlNew is set, to a string whose hash is h, the result is h,
        // since each earlier null adds 0 and 31 * 0 stays 0.
        var result = unitText?.hashCode() ?: 0
        result = 31 * result + (courseOutline?.hashCode() ?: 0)
        result = 31 * result + (courseOutlineQrcode?.hashCode() ?: 0)
        result = 31 * result + (courseMiniImageUrlNew?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,13722, arrayOf(),String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "ReadPlanOutlineBean(unitText=$unitText, courseOutline=$courseOutline, courseOutlineQrcode=$courseOutlineQrcode, courseMiniImageUrlNew=$courseMiniImageUrlNew)"
    }
}
