/*
 * Filters search sections down to productType 3, as an RxJava Predicate reached through a single
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductType3ThirdFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductType3ThirdFilter()
    }
    /**
     * The cast throws ClassCastException for input that is not a section.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.productType == 3
}
