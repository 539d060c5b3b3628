/*
 * Glide listener for file downloads. A ready file is passed to BigImageLoader.handleImageFile, and
 * then the optional onReady callback runs. A failure runs the optional onFailed callback. Both
 * handlers return false, so the request's target still gets the normal success or failure call
 * after them.
 */
package com.quarizo.libbase.utils.glide

import android.content.Context

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarizo.libbase.bigimage.BigImageLoader

import java.io.File

import kotlin.Unit

/**
 * Destribe: 文件下载监听
 */
class FileRequestListener(private val onFailed: (() -> Unit)?,
                          private val context: Context?, private val onReady: (() -> Unit)?) : RequestListener<File> {
    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return onFileReady(resource, model, target, dataSource, isFirstResource)
    }

    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
        onFailed?.invoke()
        // False leaves the failure for Glide to pass on to the target's onLoadFailed.
        return false
    }

    fun onFileReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Both context and the file may be null here, and they are passed on unchanged; onReady
        // runs only after this call returns.
        BigImageLoader.handleImageFile(context, resource)
        onReady?.invoke()
        return false
    }
}
