/*
 * Acts as an RxJava BiFunction that pairs an integer id with its after-class status bean, so two
 * combined streams produce a Kotlin Pair in argument order.
 */
package com.quarizo.complive.view.detail

import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

object IdStatusPairCombiner : BiFunction<Int, LiveDetailAfterClassStatusBean, Pair<Int, LiveDetailAfterClassStatusBean>> {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    override fun apply(id: Int, status: LiveDetailAfterClassStatusBean): Pair<Int, LiveDetailAfterClassStatusBean> {
        // When an installed Robust patch supports this method, its result is returned in place of
        // the pair built below.
        val boolean = PatchProxy.proxy(arrayOf<Any>(id, status), this, quickRedirect, false, 1368, arrayOf(Int::class.javaObjectType, LiveDetailAfterClassStatusBean::class.java), Pair::class.java)
        if (boolean.isSupported) {
            return boolean.result as Pair<Int, LiveDetailAfterClassStatusBean>
        }
        return id to status
    }
}
