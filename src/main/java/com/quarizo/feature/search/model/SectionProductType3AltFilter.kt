/*
 * Keeps search sections whose productType equals 3, as an RxJava Predicate exposed through one
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductType3AltFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductType3AltFilter()
    }
    /**
     * The cast throws ClassCastException for non-section input.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.productType == 3
}
