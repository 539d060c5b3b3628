/*
 * Adapts a Kotlin lambda into an RxJava Consumer, invoking it with every emitted value.
 */
package com.quarizo.juvenile.business.me.purchased.model

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Unit): Consumer<Any> {
    override fun accept(it: Any) {
        function.invoke(it)
    }

}
