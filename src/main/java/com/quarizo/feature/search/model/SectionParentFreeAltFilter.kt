/*
 * Passes a search section only when parentFree is 0, as an RxJava Predicate used through a shared
 * instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionParentFreeAltFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionParentFreeAltFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * Any nonzero parentFree, such as 1, makes this return false.
     */
    fun matches(t: SearchResultSectionBean): Boolean = t.parentFree == 0
}
