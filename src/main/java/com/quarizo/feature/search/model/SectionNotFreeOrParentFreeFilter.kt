/*
 * Passes a search section whose own free flag or parentFree flag equals 1, through one shared
 * RxJava Predicate instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionNotFreeOrParentFreeFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionNotFreeOrParentFreeFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * The check short-circuits, so parentFree is read only when free is not 1.
     */
    fun matches(t: SearchResultSectionBean): Boolean = t.free == 1 || t.parentFree == 1
}
