package com.quarizo.juvenile.business.profile

import io.reactivex.functions.Consumer

object SettingErrorConsumerG : Consumer<Any> {
    /**
     * Any value that is not a Throwable fails here with ClassCastException.
     */
    override fun accept(t: Any) {
        onError(t as Throwable)
    }

    fun onError(e: Throwable) {

    }
}
