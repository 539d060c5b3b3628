/*
 * Error handler for the delayed reset; casts to Throwable and ignores it.
 */
package com.quarizo.libanswer

import io.reactivex.functions.Consumer

/**
 * 倒计时重置订阅异常
 */
object ResetErrorConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
    }
}
