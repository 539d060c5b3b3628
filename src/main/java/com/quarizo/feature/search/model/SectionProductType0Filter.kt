/*
 * Passes a search section whose productType is 0, as an RxJava Predicate reached through a single
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductType0Filter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductType0Filter()
    }
    /**
     * Input of another type throws ClassCastException at the cast.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.productType == 0
}
