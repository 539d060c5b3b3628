/*
 * An RxJava Consumer that prints a received throwable's stack trace, shared through its
 * companion's single instance because the constructor is private.
 */
package com.quarizo.juvenile.business.player.v3

import io.reactivex.functions.Consumer

/**
 * 描述：订阅行为出现错误时处理工具。
 */
internal class PrintStackConsumer<out T> private constructor() : Consumer<Any> {

    override fun accept(t: Any) {
        logError(t as Throwable)
    }

    fun logError(e: Throwable) {
        e.printStackTrace()
    }

    companion object {

        val instance: PrintStackConsumer<Any> = PrintStackConsumer<Any>()
    }
}
