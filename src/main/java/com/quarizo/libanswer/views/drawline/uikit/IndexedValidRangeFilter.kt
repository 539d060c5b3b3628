/*
 * A stateless function object that maps each answer range to its isValid flag, with a PatchProxy
 * hook in front. Being a singleton of function type, it can be passed straight to Kotlin's count
 * or filter.
 */
package com.quarizo.libanswer.views.drawline.uikit

import com.quarizo.libanswer.views.drawline.beans.AnswerRange
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Predicate over answer ranges, used when counting the valid entries among the indexed multi-color
 * results.
 */
object IndexedValidRangeFilter : (AnswerRange?) -> Boolean {

    /**
     * Patch hook: when a patch handles the call, invoke returns the patch's Boolean instead of
     * reading isValid.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //统计结果中 有效的数目
    override fun invoke(range: AnswerRange?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(range), this, changeQuickRedirect, false, 9377,
                arrayOf<Class<*>>(AnswerRange::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null range counts as not valid, so null entries never add to the count.
        return range?.isValid ?: false
    }
}
