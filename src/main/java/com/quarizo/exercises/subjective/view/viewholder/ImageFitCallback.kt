/*
 * Image-download callback for a subjective-exercise list item. On success it reads the file's
 * pixel size through the view holder and resizes the imageOnly view so its longer side is 200dp
 * with the ratio kept. It then loads the url into that view.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.widget.FrameLayout

import com.quarizo.exercises.R
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.utils.getDp

import java.io.File

/**
 * Fits the downloaded image into a 200dp box keeping its aspect ratio, then shows it.
 */
class ImageFitCallback(private val viewHolder: SubjectExerciseListItemViewBinder.ViewHolder, private val url: String?) : DdImageUtils.ImageResultListener<File> {

    override fun onSuccess(result: File) {
        val widthHeight = viewHolder.getImageWidthHeight(result.absolutePath)
        // Any result other than exactly two values skips resizing, and the image view keeps its
        // previous layout params.
        if (widthHeight.size == 2) {
            val imageW = widthHeight[0]
            val imageH = widthHeight[1]
            val ww: Int
            val hh: Int
            // Equal sides take the else branch, so a 300x300 image becomes a 200dp by 200dp
            // square.
            if (imageW > imageH) {
                ww = 200.getDp()
                // The longer side becomes 200dp and the other scales by integer division; for
                // 400x100 with 200dp = 600px, hh = 100*600/400 = 150.
                hh = imageH * 200.getDp() / imageW
            } else {
                hh = 200.getDp()
                // Width is scaled by the height: an image 100 wide and 400 tall, with 200dp =
                // 600px, gives ww = 100*600/400 = 150.
                ww = imageW * 200.getDp() / imageH
            }
            viewHolder.itemView.findViewById<DDCoreImageView>(R.id.imageOnly).apply {
                layoutParams = FrameLayout.LayoutParams(ww, hh)
            }
        }
        // The URL is loaded even when the size could not be read.
        viewHolder.itemView.findViewById<DDCoreImageView>(R.id.imageOnly).apply {
            setImageUrl(url)
        }
    }

    /**
     * On failure nothing is shown or resized.
     */
    override fun onFailure() {
    }


}
