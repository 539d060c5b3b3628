/*
 * Passes a CourseIfBuyBean whose ifBuy is anything but 1, as an RxJava Predicate used via one
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import io.reactivex.functions.Predicate

class CourseNotIfBuyAltFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = CourseNotIfBuyAltFilter()
    }
    override fun test(t: Any): Boolean = matches(t as CourseIfBuyBean)
    /**
     * Example: ifBuy 0 or 2 gives true, and only 1 gives false.
     */
    fun matches(t: CourseIfBuyBean): Boolean = t.ifBuy != 1
}
