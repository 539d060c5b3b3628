/*
 * Tests whether a CourseIfBuyBean has ifBuy exactly 1, as an RxJava Predicate reached through one
 * shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import io.reactivex.functions.Predicate

class CourseIfBuyEqualOneFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = CourseIfBuyEqualOneFilter()
    }
    /**
     * Input of any other type throws ClassCastException here.
     */
    override fun test(t: Any): Boolean = matches(t as CourseIfBuyBean)
    fun matches(t: CourseIfBuyBean): Boolean = t.ifBuy == 1
}
