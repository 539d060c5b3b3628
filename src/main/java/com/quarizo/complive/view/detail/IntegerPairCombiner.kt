/*
 * Acts as an RxJava BiFunction that joins two Int values, cover and duration, into a Pair in
 * argument order, unless a supported Robust patch supplies the result.
 */
package com.quarizo.complive.view.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

object IntegerPairCombiner : BiFunction<Int, Int, Pair<Int, Int>> {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    override fun apply(cover: Int, duration: Int): Pair<Int, Int> {
        val boolean = PatchProxy.proxy(arrayOf<Any>(cover, duration), this, quickRedirect, false, 1365, arrayOf(Int::class.javaObjectType, Int::class.javaObjectType), Pair::class.java)
        if (boolean.isSupported) {
            return boolean.result as Pair<Int, Int>
        }
        return cover to duration
    }
}
