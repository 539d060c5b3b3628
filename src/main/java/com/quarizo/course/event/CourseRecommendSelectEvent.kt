/*
 * Carries a selected recommended course's pid, notice text and price, with equals, hashCode and
 * toString written out by hand. Each of these first returns the patch proxy's result when it
 * reports the call as supported. Otherwise, equality compares all three fields, so events with
 * null fields in the same places match.
 */
package com.quarizo.course.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.math.BigDecimal

data class CourseRecommendSelectEvent(
        val coursePid: String?,
        val notice: String?,
        val price: BigDecimal?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 3348, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (this !== other) {
                if (other is CourseRecommendSelectEvent) {
                    val courseRecommendSelectEvent = other as CourseRecommendSelectEvent?
                    if (this.coursePid == courseRecommendSelectEvent!!.coursePid && this.notice == courseRecommendSelectEvent.notice && this.price == courseRecommendSelectEvent.price) {
                        return true
                    }
                }
                return false
            }
            true
        }
    }

    /**
     * Null fields count as 0, and each step multiplies by 31 before adding the next field, so pid,
     * notice and price hash in that order; all nulls give 0.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3347, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            (((this.coursePid?.hashCode()
                    ?: 0) * 31 + (this.notice?.hashCode() ?: 0)) * 31 + (this.price?.hashCode() ?: 0))
        }

    }

    /**
     * Null fields print as "null", for example CourseRecommendSelectEvent(coursePid=null,
     * notice=null, price=null).
     */
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3346, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            "CourseRecommendSelectEvent(coursePid=" + this.coursePid + ", notice=" + this.notice + ", price=" + this.price + ")"
        }

    }
}
