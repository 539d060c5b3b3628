/*
 * Rx filter that passes a section only when its parentFree field is 0, so 1 or any other value is
 * rejected.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

/**
 * Observable判断专栏是否免费的filter
 */
object ParentFreeFilter : Predicate<SearchResultSectionBean> {
    override fun test(t: SearchResultSectionBean): Boolean {
        return isParentFree(t)
    }

    fun isParentFree(sectionBean: SearchResultSectionBean): Boolean {
        return sectionBean.parentFree == 0
    }
}
