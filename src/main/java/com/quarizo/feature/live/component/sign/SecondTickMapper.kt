/*
 * RxJava Function shared as one object; its Flowable result suits a flatMap-style step. Every
 * state code becomes a fresh one-second interval, so counting starts again from 0 for each code.
 */
package com.quarizo.feature.live.component.sign

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Maps each passing state code to a one-second tick stream, ignoring the code's value.
 */
object SecondTickMapper : Function<Int, Flowable<Long>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The unchecked cast of a patch result to Flowable<Long> needs this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(integer: Int): Flowable<Long> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 5379, arrayOf<Class<*>>(Int::class.javaObjectType), Flowable::class.java)
        if (result.isSupported) {
            return result.result as Flowable<Long>
        }
        // First tick is emitted immediately (initial delay 0), then one per second, counting up
        // from 0.
        return Flowable.interval(0L, 1L, TimeUnit.SECONDS)
    }

}
