/*
 * Forwards the outcome of a Glide bitmap request to a share loader listener, tagged with the URL
 * given at construction. A non-null bitmap is reported through loadSuccess and a failed load
 * through loadFail, so the listener hears at most one of them per outcome.
 */
package com.quarizo.libbase.utils.glide

import android.graphics.Bitmap

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luojilab.share.core.BaseImageLoader

/**
 * Destribe: 图片下载监听器
 */
class BitmapRequestListener(private val listener: BaseImageLoader.LoaderListener, private val url: String) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return onBitmapReady(resource, model, target, dataSource, isFirstResource)
    }

    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        listener.loadFail(url)
        // Returning true tells Glide the failure is handled, so the target's own onLoadFailed is
        // not called.
        return true
    }

    fun onBitmapReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        if (resource != null) {
            listener.loadSuccess(url, resource)
            // Returning true consumes the bitmap, so Glide does not also hand it to the target.
            return true
        }
        // With a null bitmap the listener is told nothing, and false lets Glide pass the result to
        // the target as usual.
        return false
    }
}
