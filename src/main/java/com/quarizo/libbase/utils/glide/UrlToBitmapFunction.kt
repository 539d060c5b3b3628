/*
 * Turns a url into a Bitmap for an RxJava map step by casting the item to String and running a
 * blocking Glide load with full disk caching. A failed load throws ExecutionException from get,
 * which RxJava routes to onError.
 */
package com.quarizo.libbase.utils.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.reactivex.functions.Function

import java.util.concurrent.ExecutionException

class UrlToBitmapFunction internal constructor(private val context: Context) : Function<Any, Any> {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun apply(`object`: Any): Any {
        return fetchBitmap(`object` as String)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchBitmap(url: String): Bitmap {
        return GlideApp.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .submit()
            .get()
    }
}
