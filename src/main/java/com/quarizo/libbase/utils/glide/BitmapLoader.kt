/*
 * Works as an RxJava mapping step that treats each incoming value as an image URL string and
 * returns the Bitmap that Glide loads for it, caching it on disk.
 */
package com.quarizo.libbase.utils.glide

import android.content.Context
import android.graphics.Bitmap

import io.reactivex.functions.Function

import java.util.concurrent.ExecutionException

class BitmapLoader<T, R> constructor(private val context: Context) : Function<T, R> {
    @Throws(InterruptedException::class, ExecutionException::class)
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // The cast to String throws ClassCastException for any other input type.
        return loadBitmap(t as String) as R
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(s: String): Bitmap? {
        // submit().get() blocks the calling thread until Glide finishes, and a failed load
        // surfaces as ExecutionException, so this should run on a background scheduler.
        return GlideApp.with(context).asBitmap().load(s).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).submit().get()
    }

}
