/*
 * Keeps search sections whose productType equals 7, as an RxJava Predicate used through its single
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductType7Filter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductType7Filter()
    }
    /**
     * The cast throws ClassCastException for non-SearchResultSectionBean input.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(sectionBean: SearchResultSectionBean): Boolean = sectionBean.productType == 7
}
