/*
 * Acts as the RxJava error consumer for drawable requests: the value is cast to Throwable, its
 * stack trace printed, and the listener's onFailure called with no detail.
 */
package com.quarizo.libbase.utils.glide

import android.graphics.drawable.Drawable
import io.reactivex.functions.Consumer

class DrawableFailureConsumer<T> constructor(private val listener: DdImageUtils.ImageResultListener<Drawable>) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
        t.printStackTrace()
        listener.onFailure()
    }
}
