/*
 * Acts as the RxJava success consumer that casts the value to Bitmap, encodes it as JPEG into an
 * in-memory byte array, and hands those bytes to the listener's onSuccess.
 */
package com.quarizo.libbase.utils.glide

import android.graphics.Bitmap

import io.reactivex.functions.Consumer

import java.io.ByteArrayOutputStream

class JpegBytesConsumer<T> constructor(private val listener: DdImageUtils.ImageResultListener<ByteArray>) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        handleBitmap(t as Bitmap)
    }

    fun handleBitmap(t: Bitmap) {
        val baos = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG setting, and JPEG keeps no alpha channel, so
        // transparency is lost.
        t.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        listener.onSuccess(bytes)

    }
}
