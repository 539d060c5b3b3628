/*
 * Acts as the RxJava success consumer for drawable requests, casting each emitted value to
 * Drawable and passing it to the listener's onSuccess.
 */
package com.quarizo.libbase.utils.glide

import android.graphics.drawable.Drawable

import io.reactivex.functions.Consumer

class DrawableSuccessConsumer<T> constructor(private val listener: DdImageUtils.ImageResultListener<Drawable>) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // A value that is not a Drawable throws ClassCastException here.
        handleDrawable(t as Drawable)
    }

    fun handleDrawable(drawable: Drawable) {
        listener.onSuccess(drawable)
    }
}
