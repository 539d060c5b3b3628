/*
 * Rx filter that passes a section when either parentFree or free equals 1, so parentFree 0 with
 * free 1 passes but both 0 fails.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

/**
 * Observable判断专栏是否免费的filter
 */
object SectionFreeFilter : Predicate<SearchResultSectionBean> {

    override fun test(t: SearchResultSectionBean): Boolean {
        return isFreeSection(t)
    }

    fun isFreeSection(sectionBean: SearchResultSectionBean): Boolean {
        return sectionBean.parentFree == 1 || sectionBean.free == 1
    }
}
