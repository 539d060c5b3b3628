/*
 * Discards any Throwable it receives; its one shared instance handles errors from the signed-in
 * countdown ticker in SignInPresenter.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import io.reactivex.functions.Consumer

class CountdownErrorIgnorer private constructor(): Consumer<Throwable> {
    companion object {
        @JvmField
        val instance = CountdownErrorIgnorer()
    }

    override fun accept(t: Throwable) {
        //ignored;
    }
}
