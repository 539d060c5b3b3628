/*
 * Filters search sections by their free flag combined with the current phone-login state from
 * UserManager, read on every call.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.functions.Predicate

class SectionFreeOrLoggedInFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionFreeOrLoggedInFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * This holds for free 0 with no phone login; free other than 0 always fails, and then the
     * login state is not queried.
     */
    fun matches(t: SearchResultSectionBean): Boolean =
        !(t.free != 0 || UserManager.instance.isPhoneLogin())
}
