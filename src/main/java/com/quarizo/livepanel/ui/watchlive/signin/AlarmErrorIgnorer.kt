/*
 * Discards any Throwable it receives; its one shared instance handles errors from the alarm's
 * delayed hide in SignInPresenter.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import io.reactivex.functions.Consumer

class AlarmErrorIgnorer private constructor(): Consumer<Throwable> {
    companion object {
        @JvmField
        val instance = AlarmErrorIgnorer()
    }

    override fun accept(t: Throwable) {
        //ignored;
    }
}
