/*
 * Singleton RxJava error consumer that drops every throwable it is handed, keeping nothing but a
 * Robust redirect slot.
 */
package com.quarizo.snddlive.view.livestream

import com.meituan.robust.ChangeQuickRedirect

import io.reactivex.functions.Consumer

internal object AudioMuteErrorIgnorer : Consumer<Throwable>{

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The error is swallowed so the stream does not fail, and no trace of it is kept.
     */
    override fun accept(it: Throwable){
    }
}
