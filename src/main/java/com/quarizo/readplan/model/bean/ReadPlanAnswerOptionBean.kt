/*
 * Holds one answer option of a topic: its text, its id, a string-typed right flag and the mutable
 * currentChoose value, which defaults to an empty string. As with the topic bean, equals, hashCode
 * and toString defer to PatchProxy when changeQuickRedirect is set and the patch reports support.
 * Otherwise they compare, hash or print all four properties.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Keep stops code shrinking tools from removing or renaming this class and its members.
 */
@Keep
data class ReadPlanAnswerOptionBean(
        val optionContent: String?,
        val optionId: String?,
        val right: String?,
        var currentChoose: String = ""
) {
    companion object {
        const val VALUE_TRUE = "1"

        /**
         * JvmField exposes this as a plain static field on the class, so Java code can read and
         * assign it directly.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 13682, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is ReadPlanAnswerOptionBean) return false

        if (optionContent != other.optionContent) return false
        if (optionId != other.optionId) return false
        if (right != other.right) return false
        // currentChoose is mutable yet part of equality and the hash, so changing it while the
        // bean is held in a hash-based set or used as a map key makes it unfindable there.
        if (currentChoose != other.currentChoose) return false

        return true
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13681, arrayOf<Class<*>>(), Int::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Int
            }
        }
        var result = optionContent?.hashCode() ?: 0
        result = 31 * result + (optionId?.hashCode() ?: 0)
        result = 31 * result + (right?.hashCode() ?: 0)
        // currentChoose is non-null, so its hash is taken directly, without the null-to-0 fallback
        // used for the other three fields.
        result = 31 * result + currentChoose.hashCode()
        return result
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13680, arrayOf<Class<*>>(), String::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as String
            }
        }
        return "ReadPlanAnswerOptionBean(optionContent=$optionContent, optionId=$optionId, right=$right, currentChoose=$currentChoose)"
    }

}
