/*
 * Rx filter with the same condition as FreeSectionFilter: a section passes only when free is 0 and
 * UserManager reports a phone login at the moment of the test.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.functions.Predicate

/**
 * Observable判断专栏是否免费且已登录的filter
 */
object FreeSectionLoggedInFilter : Predicate<SearchResultSectionBean> {
    override fun test(t: SearchResultSectionBean): Boolean {
        return isFreeAndLoggedInSection(t)
    }

    fun isFreeAndLoggedInSection(sectionBean: SearchResultSectionBean): Boolean {
        return sectionBean.free == 0 && UserManager.instance.isPhoneLogin()
    }

}
