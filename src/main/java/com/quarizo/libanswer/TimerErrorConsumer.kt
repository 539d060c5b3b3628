/*
 * Error handler for the countdown interval; casts to Throwable and discards it.
 */
package com.quarizo.libanswer

import io.reactivex.functions.Consumer

/**
 * 倒计时订阅异常
 */
object TimerErrorConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
    }
}
