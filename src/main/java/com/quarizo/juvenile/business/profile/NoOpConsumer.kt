/*
 * An RxJava Consumer that accepts any value and discards it.
 */
package com.quarizo.juvenile.business.profile

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Any> {
    override fun accept(t: Any) {
    }
}
