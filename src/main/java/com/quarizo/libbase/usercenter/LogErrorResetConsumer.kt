package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

object LogErrorResetConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        handleError(it)
    }

    fun handleError(it: Throwable) {
        // After logging, login type is reset to 0.
        ThrowableLogger.log(it)
        UserManager.instance.setLoginType(0)
    }

}
