/*
 * Singleton RxJava error consumer with an empty accept, so throwables end here; its Robust
 * redirect slot is exposed through @JvmField as a plain static field.
 */
package com.quarizo.snddlive.view.livestream

import com.meituan.robust.ChangeQuickRedirect

import io.reactivex.functions.Consumer

internal object FirstFrameErrorIgnorer : Consumer<Throwable>{

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Empty on purpose: the error is consumed so the subscription does not crash, and nothing is
     * logged.
     */
    override fun accept(it: Throwable){
    }
}
