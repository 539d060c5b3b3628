/*
 * Serves as an RxJava mapping step that ignores each emitted value and instead lowers the bean's
 * countdown by one, returning the new count; the bean is changed in place, so its holder sees the
 * update.
 */
package com.quarizo.livepanel.ui.watchlive.activity

import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Function

class CountdownDecrementFunction(private val bean: LiveCourseBean) : Function<Long, Long> {
    override fun apply(aLong: Long): Long {
        return decrementCountdown(aLong)
    }

    companion object  {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun decrementCountdown(aLong: Long):Long{
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(aLong),this, changeQuickRedirect, false,13031, arrayOf<Class<*>>(Long::class.javaObjectType), Long::class.javaPrimitiveType)
        // When PatchProxy reports the call as supported, its result is returned and the countdown
        // is left untouched.
        if(result.isSupported) return result.result as Long
        // For example, a countdown of 10 becomes 9 and 9 is returned, and nothing here stops it
        // going below zero.
        bean.countdown = bean.countdown - 1L
        return bean.countdown
    }
}
