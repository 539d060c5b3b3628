/*
 * Rx filter that passes a section only when productType is 0, so a type 4 section, matched by
 * SectionTypeFourFilter, fails here.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import io.reactivex.functions.Predicate

/**
 * 判断专栏productType是否为0的filter
 */
object ProductTypeZeroFilter : Predicate<SearchResultSectionBean> {
    override fun test(t: SearchResultSectionBean): Boolean {
        return isProductTypeZero(t)
    }

    fun isProductTypeZero(sectionBean: SearchResultSectionBean): Boolean {
        return sectionBean.productType == 0
    }
}
