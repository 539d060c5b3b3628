/*
 * Discards any Throwable it receives; its one shared instance handles errors from the
 * not-yet-signed countdown ticker in SignInPresenter.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import io.reactivex.functions.Consumer

class ShowTimeErrorIgnorer private constructor(): Consumer<Throwable> {
    companion object {
        @JvmField
        val instance = ShowTimeErrorIgnorer()
    }

    override fun accept(t: Throwable) {
        //ignored;
    }
}
