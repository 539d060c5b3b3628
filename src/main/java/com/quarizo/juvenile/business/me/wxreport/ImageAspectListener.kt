/*
 * Glide bitmap listener that, once a bitmap is ready, sets the ImageView's layout height so the
 * view matches the bitmap's aspect ratio at its current width; failed loads are not handled here.
 */
package com.quarizo.juvenile.business.me.wxreport

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageAspectListener(private val imageView: ImageView) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return this.adjustImageHeight(resource, model, target, dataSource, isFirstResource)
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        return false
    }

    // Scales the view's height so it keeps the bitmap's aspect ratio at the view's current width.
    fun adjustImageHeight(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        if (resource != null) {
            // For an 800x400 bitmap the ratio is 2.0, so a 300 px wide view gets height 150; a
            // view not yet laid out has width 0 and gets height 0.
            val wRatio = resource.width.toFloat() / resource.height.toFloat()
            val width = imageView.width
            val height = width / wRatio
            imageView.layoutParams.height = height.toInt()
        }
        // Returning false, both here and on failure, lets Glide go on to deliver the result to its
        // target as usual.
        return false
    }
}
