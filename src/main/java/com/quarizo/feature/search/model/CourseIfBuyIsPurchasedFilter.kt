/*
 * Passes a CourseIfBuyBean only when ifBuy equals 1, as an RxJava Predicate used through its
 * single shared instance.
 */
package com.quarizo.feature.search.model

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import io.reactivex.functions.Predicate

class CourseIfBuyIsPurchasedFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = CourseIfBuyIsPurchasedFilter()
    }
    /**
     * The cast throws ClassCastException for non-CourseIfBuyBean input.
     */
    override fun test(t: Any): Boolean = matches(t as CourseIfBuyBean)
    fun matches(t: CourseIfBuyBean): Boolean = t.ifBuy == 1
}
