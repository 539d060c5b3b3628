package com.quarizo.libbase.utils.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.quarizo.libbase.utils.glide.transformation.RoundedCornersTransformation
import java.security.MessageDigest

/**
 * Bitmap transforms that image views pass to the loaders.
 */
object GlideTransforms {

    /**
     * Rounds all four corners by the radius in pixels; corners named in setExceptCorners stay
     * square. Drawing and cache keys are RoundedCornersTransformation's.
     */
    class RoundedCornerTransform(radius: Int) : BitmapTransformation() {
        /**
         * The radius becomes a float; all drawing, cache keys and equality are delegated to this
         * instance.
         */
        private val rounded = RoundedCornersTransformation(radius.toFloat())

        fun setExceptCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
            // The four flags go straight to setCorners in this order: left top, right top, left
            // bottom, right bottom.
            rounded.setCorners(leftTop, rightTop, leftBottom, rightBottom)
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            return rounded.transform(pool, toTransform, outWidth, outHeight)
        }

        /**
         * Glide needs the cache key to agree with equals and hashCode; all three defer to the
         * wrapped transformation.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            rounded.updateDiskCacheKey(messageDigest)
        }

        override fun equals(other: Any?): Boolean {
            return other is RoundedCornerTransform && other.rounded == rounded
        }

        override fun hashCode(): Int = rounded.hashCode()
    }
}
