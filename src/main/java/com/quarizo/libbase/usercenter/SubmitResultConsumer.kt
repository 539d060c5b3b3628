/*
 * Forwards each result string unchanged to the submitResult method of UserManager's user store.
 */
package com.quarizo.libbase.usercenter

import io.reactivex.functions.Consumer

object SubmitResultConsumer : Consumer<String> {

    override fun accept(result: String) {
        submitResult(result)
    }

    fun submitResult(result: String) {
        UserManager.instance.userStore.submitResult(result)
    }

}
