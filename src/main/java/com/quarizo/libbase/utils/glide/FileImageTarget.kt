/*
 * Glide target that receives a downloaded File. It reports the file to the listener first and,
 * when an ImageView was supplied, starts a second Glide load of that file into the view. A failed
 * download runs the base handling and then calls the listener's onFailure.
 */
package com.quarizo.libbase.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

class FileImageTarget constructor(private val listener: DdImageUtils.ImageResultListener<File>, private val view: ImageView?, private val context: Context) : SimpleTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        showFile(resource, transition)
    }

    fun showFile(resource: File, transition: Transition<in File>?) {
        // The listener gets the file even when there is no view to show it in.
        listener.onSuccess(resource)
        if (view != null) {
            // SIZE_ORIGINAL stops Glide from downsampling the image to the view's measured size.
            GlideApp.with(context).load(resource).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(view)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        listener.onFailure()
    }

}
