/*
 * Error consumer that logs each Throwable and then sets UserManager's login type to 0, so every
 * failure resets the login state.
 */
package com.quarizo.libbase.usercenter

import com.quarizo.libbase.extension.ThrowableLogger
import io.reactivex.functions.Consumer

object LogErrorResetConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        handleError(error)
    }

    fun handleError(error: Throwable) {
        ThrowableLogger.log(error)
        UserManager.instance.setLoginType(0)
    }

}
