/*
 * Swallows errors: casts the received value to Throwable and takes no action.
 */
package com.quarizo.libanswer

import io.reactivex.functions.Consumer

/**
 * 强制处理异常
 */
object ErrorIgnoreConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
    }
}
