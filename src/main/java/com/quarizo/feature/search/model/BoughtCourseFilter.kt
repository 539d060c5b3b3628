/*
 * Rx filter that passes a course only when its ifBuy field equals 1, so 0 or any other value is
 * rejected.
 */
package com.quarizo.feature.search.model

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import io.reactivex.functions.Predicate

/**
 * 是否已购（根据接口返回的ifBuy来判断)
 */
object BoughtCourseFilter : Predicate<CourseIfBuyBean> {
    override fun test(t: CourseIfBuyBean): Boolean {
        return isPurchased(t)
    }

    fun isPurchased(bean: CourseIfBuyBean): Boolean {
        return bean.ifBuy == 1
    }
}
