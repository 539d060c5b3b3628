/*
 * Singleton Rx error consumer that drops every Throwable; the presenter passes it as the error
 * handler of its auto-hide delay.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ignoreError(throwable)
    }

    fun ignoreError(throwable: Throwable) {
        //ignore error.
    }

}
