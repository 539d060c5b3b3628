package com.quarizo.libbase.usercenter

import io.reactivex.functions.Consumer

object SubmitResultConsumer : Consumer<String> {

    override fun accept(it: String) {
        submitResult(it)
    }

    /**
     * The string is passed to the store unchanged.
     */
    fun submitResult(it: String) {
        UserManager.instance.userStore.submitResult(it)
    }

}
