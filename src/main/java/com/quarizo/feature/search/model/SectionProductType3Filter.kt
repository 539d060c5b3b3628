/*
 * Passes a SearchResultSectionBean only when productType is 3, as an RxJava Predicate used via its
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductType3Filter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductType3Filter()
    }
    /**
     * Input of any other type throws ClassCastException here.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.productType == 3
}
