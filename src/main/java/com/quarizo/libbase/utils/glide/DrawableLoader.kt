/*
 * Works as an RxJava mapping step that treats each incoming value as an image URL string and
 * returns the Drawable Glide loads for it, caching it on disk.
 */
package com.quarizo.libbase.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable

import io.reactivex.functions.Function

import java.util.concurrent.ExecutionException

class DrawableLoader<T, R> constructor(private val context: Context) : Function<T, R> {
    @Throws(InterruptedException::class, ExecutionException::class)
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return loadDrawable(t as String) as R
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadDrawable(s: String): Drawable? {
        // submit().get() blocks the calling thread until the load completes, and a failure
        // surfaces as ExecutionException, so this should run off the main thread.
        return GlideApp.with(context).asDrawable().load(s).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).submit().get()
    }

}
