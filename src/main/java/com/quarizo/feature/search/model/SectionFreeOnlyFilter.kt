/*
 * Passes a SearchResultSectionBean only when free is exactly 1, as an RxJava Predicate exposed
 * through one shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionFreeOnlyFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionFreeOnlyFilter()
    }
    /**
     * Any other input type throws ClassCastException at this cast.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.free == 1
}
