/*
 * Discards any Throwable it receives; its one shared instance handles errors from the delayed
 * success-banner hide in SignInPresenter.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import io.reactivex.functions.Consumer

class SuccessHideErrorIgnorer private constructor(): Consumer<Throwable> {
    companion object {
        @JvmField
        val instance = SuccessHideErrorIgnorer()
    }

    override fun accept(t: Throwable) {
        //ignored;
    }
}
