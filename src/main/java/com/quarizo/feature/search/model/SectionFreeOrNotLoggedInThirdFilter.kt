/*
 * Filters search sections to those with free equal to 0 while UserManager reports a phone login,
 * evaluated fresh on every test.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.functions.Predicate

class SectionFreeOrNotLoggedInThirdFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionFreeOrNotLoggedInThirdFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * Example: free 0 with no phone login gives false, and free 0 while logged in gives true.
     */
    fun matches(t: SearchResultSectionBean): Boolean =
        !(t.free != 0 || !UserManager.instance.isPhoneLogin())
}
