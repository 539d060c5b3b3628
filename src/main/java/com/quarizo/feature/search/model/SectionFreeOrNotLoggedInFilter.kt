/*
 * Passes a search section when its free flag is 0 and a phone login is active, checked live
 * through UserManager on each call.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.functions.Predicate

class SectionFreeOrNotLoggedInFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionFreeOrNotLoggedInFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * Short-circuits, so free other than 0 returns false without asking UserManager about login.
     */
    fun matches(t: SearchResultSectionBean): Boolean =
        !(t.free != 0 || !UserManager.instance.isPhoneLogin())
}
