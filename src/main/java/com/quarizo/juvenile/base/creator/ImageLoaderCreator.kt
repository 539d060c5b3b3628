package com.quarizo.juvenile.base.creator

import com.bumptech.glide.request.target.ViewTarget
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.juvenile.R

/**
 * Moves the image loader's view tag to its own id, so views can keep their own setTag values
 * while images load into them.
 */
class ImageLoaderCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        try {
            // Must run before Glide first loads into a view. A second call throws
            // IllegalArgumentException, hence the catch.
            ViewTarget.setTagId(R.id.tag_extra_id)
        } catch (e: IllegalArgumentException) {
            // Glide takes the tag id once per process; an application created again in the same
            // process (as the tests do) finds it already set.
        }
    }
}
