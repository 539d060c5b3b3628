/*
 * Carries the pid of a course picked for a trial listen, with equals, hashCode and toString
 * written out by hand. Each of these first returns the patch proxy's result when it reports the
 * call as supported, and otherwise works from the pid alone.
 */
package com.quarizo.course.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class CourseTryListenEvent(
    val coursePid: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            3352,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this !== other) {
            if (other is CourseTryListenEvent) {
                val courseTryListenEvent = other
                if (coursePid == courseTryListenEvent.coursePid) {
                    return true
                }
            }
            return false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            3351,
            arrayOfNulls<Class<*>>(0),
            Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            // Uses the pid's own hash, or 0 for a null pid, so equal events always get equal
            // hashes.
            coursePid?.hashCode() ?: 0
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            3350,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        // A null pid prints as CourseTryListenEvent(coursePid=null).
        return if (result.isSupported) {
            result.result as String
        } else {
            "CourseTryListenEvent(coursePid=" + this.coursePid + ")"
        }
    }
}
