/*
 * Rejects a CourseIfBuyBean whose ifBuy is 1 and passes every other value, as a shared-instance
 * RxJava Predicate.
 */
package com.quarizo.feature.search.model

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import io.reactivex.functions.Predicate

class CourseNotIfBuyFilter private constructor() : Predicate<Any> {
    companion object {
        val instance = CourseNotIfBuyFilter()
    }
    /**
     * The cast throws ClassCastException for input of another type.
     */
    override fun test(t: Any): Boolean = matches(t as CourseIfBuyBean)
    fun matches(t: CourseIfBuyBean): Boolean = t.ifBuy != 1
}
