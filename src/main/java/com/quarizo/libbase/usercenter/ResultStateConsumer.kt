/*
 * Stores each result string through UserManager's user store and then sets the login type to 2.
 */
package com.quarizo.libbase.usercenter

import io.reactivex.functions.Consumer

object ResultStateConsumer : Consumer<String> {
    override fun accept(result: String) {
        handleResult(result)
    }

    fun handleResult(result: String) {
        UserManager.instance.userStore.saveResult(result)
        UserManager.instance.setLoginType(2)
    }

}
