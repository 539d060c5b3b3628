package com.quarizo.libbase.usercenter

import io.reactivex.functions.Consumer

object ResultStateConsumer : Consumer<String> {
    override fun accept(it: String) {
        handleResult(it)
    }

    fun handleResult(it: String) {
        // The result is saved before login type becomes 2.
        UserManager.instance.userStore.saveResult(it)
        UserManager.instance.setLoginType(2)
    }

}
