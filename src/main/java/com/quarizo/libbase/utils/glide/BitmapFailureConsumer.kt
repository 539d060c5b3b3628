/*
 * Turns an RxJava error callback into a bitmap failure report: the value received is cast to
 * Throwable, its stack trace is printed, and then the listener's onFailure runs.
 */
package com.quarizo.libbase.utils.glide

import android.graphics.Bitmap
import io.reactivex.functions.Consumer

class BitmapFailureConsumer<T> constructor(private val listener: DdImageUtils.ImageResultListener<Bitmap>) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
        t.printStackTrace()
        listener.onFailure()
    }
}
