/*
 * Emits the single value 1 to each subscriber without completing the stream.
 */
package com.quarizo.libanswer

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * 触发一次订阅
 */
object EmitOnceSubscribe : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        emitter.onNext(1)
    }

}
