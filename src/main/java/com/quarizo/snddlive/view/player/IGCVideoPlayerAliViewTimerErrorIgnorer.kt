/*
 * Singleton RxJava error consumer whose accept is empty, so each throwable it receives is dropped;
 * @JvmField exposes its Robust redirect slot as a plain static field.
 */
package com.quarizo.snddlive.view.player

import com.meituan.robust.ChangeQuickRedirect

import io.reactivex.functions.Consumer

internal object IGCVideoPlayerAliViewTimerErrorIgnorer : Consumer<Throwable>{

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Timer errors are swallowed here so the subscription does not fail and the timer is not torn
     * down by an error.
     */
    override fun accept(throwable: Throwable){
    }
}
