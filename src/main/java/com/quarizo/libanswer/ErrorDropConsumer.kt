/*
 * Error consumer that casts the value to Throwable and then drops it silently.
 */
package com.quarizo.libanswer

import io.reactivex.functions.Consumer

/**
 * 强制处理异常
 */
object ErrorDropConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
    }
}
