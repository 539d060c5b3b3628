/*
 * Acts as the RxJava error consumer for byte-array requests: it casts the value to Throwable,
 * prints its stack trace, then calls the listener's onFailure.
 */
package com.quarizo.libbase.utils.glide

import io.reactivex.functions.Consumer

class BytesFailureConsumer<T> constructor(private val listener: DdImageUtils.ImageResultListener<ByteArray>) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
        t.printStackTrace()
        listener.onFailure()
    }

}
