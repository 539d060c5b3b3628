/*
 * Passes a search section whose productType is 4, as an RxJava Predicate exposed through one
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductType4Filter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductType4Filter()
    }
    /**
     * Input of another type throws ClassCastException at this cast.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.productType == 4
}
