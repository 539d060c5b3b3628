/*
 * Passes a search section when either it or its parent is marked free, as a shared-instance RxJava
 * Predicate.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionNotFreeOrParentFreeAltFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionNotFreeOrParentFreeAltFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * Example: free 0 with parentFree 1 gives true, while both 0 gives false.
     */
    fun matches(t: SearchResultSectionBean): Boolean = t.free == 1 || t.parentFree == 1
}
