/*
 * Rx filter that passes a section only when productType is 4; Rx operators call test and direct
 * callers use isProductTypeFour.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

/**
 * 判断专栏类型是4的filer
 */
object SectionTypeFourFilter : Predicate<SearchResultSectionBean> {
    override fun test(t: SearchResultSectionBean): Boolean {
        return isProductTypeFour(t)
    }

    fun isProductTypeFour(sectionBean: SearchResultSectionBean): Boolean {
        return sectionBean.productType == 4
    }

}
