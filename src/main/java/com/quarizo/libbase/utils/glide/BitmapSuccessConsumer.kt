/*
 * Adapts an RxJava success callback to an ImageResultListener. Each emitted item is cast to Bitmap
 * and passed to onSuccess, so a non-Bitmap item fails the cast.
 */
package com.quarizo.libbase.utils.glide

import android.graphics.Bitmap

import io.reactivex.functions.Consumer

class BitmapSuccessConsumer internal constructor(private val listener: DdImageUtils.ImageResultListener<Bitmap>) : Consumer<Any> {

    override fun accept(bitmap: Any) {
        deliverBitmap(bitmap as Bitmap)
    }

    fun deliverBitmap(bitmap: Bitmap) {
        listener.onSuccess(bitmap)
    }
}
