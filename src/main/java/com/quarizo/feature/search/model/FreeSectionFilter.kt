/*
 * Rx filter that passes a section only when its free field is 0 and UserManager reports a phone
 * login, read fresh on every test.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.functions.Predicate

/**
 * [Predicate]类型转化
 */
object FreeSectionFilter : Predicate<SearchResultSectionBean> {

    override fun test(t: SearchResultSectionBean): Boolean {
        return isFreeAndLoggedIn(t)
    }

    fun isFreeAndLoggedIn(
        t: SearchResultSectionBean
    ) = t.free == 0 && UserManager.instance.isPhoneLogin()
}
