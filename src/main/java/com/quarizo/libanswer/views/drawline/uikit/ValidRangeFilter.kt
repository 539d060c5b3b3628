/*
 * Holds the same predicate as IndexedValidRangeFilter, kept as a separate singleton with its own
 * patch hook. invoke offers the call to PatchProxy first; otherwise it returns the range's isValid
 * flag. For example, counting the list [valid, invalid, null, valid] with it yields 2.
 */
package com.quarizo.libanswer.views.drawline.uikit

import com.quarizo.libanswer.views.drawline.beans.AnswerRange
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Predicate over answer ranges, used when counting the valid entries among the multi-color
 * results.
 */
object ValidRangeFilter : (AnswerRange?) -> Boolean {

    /**
     * Null means no patch is installed and PatchProxy falls through to the body below.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //统计结果中 有效的数目
    override fun invoke(range: AnswerRange?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(range), this, changeQuickRedirect, false, 9376,
                arrayOf<Class<*>>(AnswerRange::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null range counts as not valid, so null entries in the results never add to the count.
        return range?.isValid ?: false
    }
}
