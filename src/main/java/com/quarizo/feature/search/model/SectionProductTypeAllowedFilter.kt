/*
 * Passes a search section whose productType is 7, 4 or 0, accepting exactly what the single-type
 * filters for those values accept.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionProductTypeAllowedFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionProductTypeAllowedFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * Example: productType 3 gives false and 4 gives true; the checks stop at the first match.
     */
    fun matches(t: SearchResultSectionBean): Boolean =
        t.productType == 7 ||
            t.productType == 4 ||
            t.productType == 0
}
