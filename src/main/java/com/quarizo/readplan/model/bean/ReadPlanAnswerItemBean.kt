/*
 * Holds one topic of a read plan answer set: its optional list of options, its description text
 * and its id, each of which may be null. The equals, hashCode and toString bodies follow the usual
 * data class pattern. Each one is first offered to PatchProxy while changeQuickRedirect is set, so
 * a loaded patch can supply the result instead.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class ReadPlanAnswerItemBean(
        val options: List<ReadPlanAnswerOptionBean>?,
        val topicDescribe: String?,
        val topicId: String?
) {
    companion object {
        /**
         * This is shared by all instances; while it is null, every override below skips the proxy
         * call and runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 13677, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            // Only a result that reports isSupported is returned; otherwise the normal comparison
            // continues below.
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is ReadPlanAnswerItemBean) return false

        // List equality compares the options element by element through
        // ReadPlanAnswerOptionBean.equals, so two topics differ if any option's currentChoose
        // differs.
        if (options != other.options) return false
        if (topicDescribe != other.topicDescribe) return false
        if (topicId != other.topicId) return false

        return true
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13676, arrayOf<Class<*>>(), Int::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Int
            }
        }
        // Null fields count as 0 and each step multiplies by 31, so a bean with all three fields
        // null hashes to 0.
        var result = options?.hashCode() ?: 0
        result = 31 * result + (topicDescribe?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13675, arrayOf<Class<*>>(), String::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as String
            }
        }
        return "ReadPlanAnswerItemBean(options=$options, topicDescribe=$topicDescribe, topicId=$topicId)"
    }
}
