/*
 * Keeps search sections whose parentFree equals 0, as an RxJava Predicate reached through its
 * single shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

class SectionParentFreeFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionParentFreeFilter()
    }
    /**
     * Input that is not a SearchResultSectionBean throws ClassCastException here.
     */
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    fun matches(t: SearchResultSectionBean): Boolean = t.parentFree == 0
}
