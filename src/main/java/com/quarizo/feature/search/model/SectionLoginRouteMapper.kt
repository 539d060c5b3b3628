/*
 * Maps any SearchResultSectionBean to a fixed pair of a login scheme URL and null, for use in an
 * RxJava map step.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.router.RouterHelper
import io.reactivex.functions.Function

class SectionLoginRouteMapper private constructor() : Function<SearchResultSectionBean, Pair<String, Nothing?>> {
    companion object {
        val instance = SectionLoginRouteMapper()
    }
    override fun apply(t: SearchResultSectionBean): Pair<String, Nothing?> = toLoginRoute(t)
    /**
     * The section is ignored; RouterHelper builds the URL from a fixed host and path, and the
     * second slot is always null.
     */
    fun toLoginRoute(t: SearchResultSectionBean): Pair<String, Nothing?> =
        Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.passport", "/passport/v2/login"), null)
}
