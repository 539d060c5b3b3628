/*
 * Passes a search section only when free is 0 and UserManager reports a phone login at the moment
 * of the call.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.functions.Predicate

class SectionFreeOrNotLoggedInAltFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = SectionFreeOrNotLoggedInAltFilter()
    }
    override fun test(t: Any): Boolean = matches(t as SearchResultSectionBean)
    /**
     * Equivalent to free == 0 && isPhoneLogin(); for example, free 0 while logged in gives true,
     * and free 1 gives false.
     */
    fun matches(t: SearchResultSectionBean): Boolean =
        !(t.free != 0 || !UserManager.instance.isPhoneLogin())
}
