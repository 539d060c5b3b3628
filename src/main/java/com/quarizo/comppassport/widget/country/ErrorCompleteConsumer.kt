package com.quarizo.comppassport.widget.country

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

// Ends the stream normally instead of passing the error on
class ErrorCompleteConsumer(private val emitter: ObservableEmitter<*>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The error is only logged, and subscribers see a normal completion rather than an error.
        t.printStackTrace()
        t.message
        emitter.onComplete()
    }
}
