/*
 * Clips a bitmap to a rounded rectangle for Glide and can paint selected corners back to square.
 * transform draws the image through a shader onto a cleared pooled bitmap as a rounded rect, then
 * for each set corner flag fills a radius-sized square in that corner from the same shader. An
 * optional cover colour is painted over the same shapes. The radius and the four flags form the
 * disk cache key, equals and hashCode, so instances with the same settings count as the same
 * transformation.
 */
package com.quarizo.libbase.utils.glide.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 目前支持四个角的单独设置
 */
class RoundedCornersTransformation @JvmOverloads constructor(private var roundingRadius: Float = 0f, private var coverColor: Int = Color.WHITE) : BitmapTransformation() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * All four flags start false, so until setCorners is called every corner stays rounded.
     */
    private var roundTopLeft: Boolean = false
    private var roundTopRight: Boolean = false
    private var roundBottomLeft: Boolean = false
    private var roundBottomRight: Boolean = false
    private val cacheId = "com.alvavan.list.OptionalRoundCorners"
    /**
     * Encoded once in Glide's key charset and fed into every digest update.
     */
    private val cacheIdBytes: ByteArray = cacheId.toByteArray(Key.CHARSET)
    /**
     * The flags feed the cache key, equals and hashCode, so set them before the instance is handed
     * to a request.
     */
    fun setCorners(roundTopLeft: Boolean, roundTopRight: Boolean, roundBottomLeft: Boolean, roundBottomRight: Boolean) {
        this.roundTopLeft = roundTopLeft
        this.roundTopRight = roundTopRight
        this.roundBottomLeft = roundBottomLeft
        this.roundBottomRight = roundBottomRight
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(messageDigest), this, patchRedirect, false, 11066, arrayOf<Class<*>?>(MessageDigest::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        messageDigest.update(cacheIdBytes)
        // Each corner flag sets its own bit, and the radius is written apart from the flags.
        val flagsHash = (if (roundTopLeft) 1 else 0) or (if (roundTopRight) 2 else 0) or (if (roundBottomLeft) 4 else 0) or (if (roundBottomRight) 8 else 0)
        // Four bytes of float followed by four of int fill the buffer exactly; radius 12 with
        // top-left and bottom-right set writes 12f followed by 1 or 8 = 9.
        val data = ByteBuffer.allocate(8).putFloat(roundingRadius).putInt(flagsHash).array()
        messageDigest.update(data)
    }

    public override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf(pool, inBitmap, Integer.valueOf(outWidth), Integer.valueOf(outHeight)), this, patchRedirect, false, 11067, arrayOf<Class<*>?>(BitmapPool::class.java, Bitmap::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType), Bitmap::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as Bitmap
        }
        // Throws IllegalArgumentException when the radius is 0 or less, which includes the
        // constructor default.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.")
        val safeConfig = getSafeConfig(inBitmap)
        val toTransform = copyToAlphaSafe(pool, inBitmap)
        // Pooled bitmaps may hold old pixels, which is why the canvas is cleared below; alpha is
        // enabled so the cut-away corners stay transparent.
        val result = pool.get(toTransform.width, toTransform.height, safeConfig)
        result.setHasAlpha(true)

        // CLAMP repeats edge pixels if drawing ever reaches past the source, which here is the
        // same size as the result.
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader

        val rect = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
        val canvas = Canvas(result)
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        canvas.drawRoundRect(rect, roundingRadius, roundingRadius, paint)

        val paintBg = Paint()
        paintBg.isAntiAlias = true
        paintBg.color = coverColor
        // Only colour ints of 0 or more pass, which means an alpha byte under 0x80; the default
        // Color.WHITE is -1, so by default no cover is drawn.
        if (coverColor > -1) {
            canvas.drawRoundRect(rect, roundingRadius, roundingRadius, paintBg)
        }

        // A set flag fills the corner square with the image's own pixels, covering the arc
        // cut-away and leaving that corner square; for example, radius 12 on a 100x80 result fills
        // 0..12 by 0..12.
        if (roundTopLeft) {
            canvas.drawRect(0f, 0f, roundingRadius, roundingRadius, paint)
            if (coverColor > -1) {
                canvas.drawRect(0f, 0f, roundingRadius, roundingRadius, paintBg)
            }
        };
        if (roundTopRight) {
            // Right and bottom squares are measured back from the canvas edges, for example
            // 88..100 on a 100-wide canvas with radius 12.
            canvas.drawRect(canvas.width - roundingRadius, 0f, canvas.width.toFloat(), roundingRadius, paint)
            if (coverColor > -1) {
                canvas.drawRect(canvas.width - roundingRadius, 0f, canvas.width.toFloat(), roundingRadius, paintBg)
            }
        };
        if (roundBottomLeft) {
            canvas.drawRect(0f, canvas.height - roundingRadius, roundingRadius, canvas.height.toFloat(), paint)
            if (coverColor > -1) {
                canvas.drawRect(0f, canvas.height - roundingRadius, roundingRadius, canvas.height.toFloat(), paintBg)
            }
        };
        if (roundBottomRight) {
            canvas.drawRect(canvas.width - roundingRadius, canvas.height - roundingRadius, canvas.width.toFloat(), canvas.height.toFloat(), paint)
            if (coverColor > -1) {
                canvas.drawRect(canvas.width - roundingRadius, canvas.height - roundingRadius, canvas.width.toFloat(), canvas.height.toFloat(), paintBg)
            }
        }
        // Only a converted copy made by copyToAlphaSafe goes back to the pool, because the input
        // bitmap belongs to the caller.
        if (toTransform != inBitmap) {
            pool.put(toTransform)
        }

        // Detaching the result lets the canvas drop its reference before the bitmap is returned.
        recycleCanvas(canvas)
        return result
    }


    private fun recycleCanvas(canvas: Canvas) {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf(canvas), this, patchRedirect, false, 11068, arrayOf<Class<*>?>(Canvas::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        canvas.setBitmap(null)
    }

    /**
     * Returns the input itself when its config is already safe; otherwise it draws the input at
     * 0,0 into a pooled bitmap of the same size, which the caller must return to the pool.
     */
    private fun copyToAlphaSafe(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(pool, bitmap), this, patchRedirect, false, 11069, arrayOf<Class<*>?>(BitmapPool::class.java, Bitmap::class.java), Bitmap::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as Bitmap
        }
        val safeConfig = getSafeConfig(bitmap)
        return if (safeConfig == bitmap.config) {
            bitmap
        } else {
            val out = pool.get(bitmap.width, bitmap.height, safeConfig)
            val canvas = Canvas(out)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            out
        }
    }

    /**
     * RGBA_F16 input is kept on API 26 and above; every other config, and any input below API 26,
     * becomes ARGB_8888.
     */
    private fun getSafeConfig(bitmap: Bitmap): Bitmap.Config {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(bitmap), this, patchRedirect, false, 11070, arrayOf<Class<*>?>(Bitmap::class.java), Bitmap.Config::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as Bitmap.Config
        }
        return if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16 == bitmap.config) {
            Bitmap.Config.RGBA_F16
        } else Bitmap.Config.ARGB_8888
    }


    /**
     * Compares the radius and the four corner flags only, the same fields that hashCode and the
     * disk key use.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation && (this.roundingRadius == other.roundingRadius
                && roundTopLeft == other.roundTopLeft
                && roundTopRight == other.roundTopRight
                && roundBottomLeft == other.roundBottomLeft
                && roundBottomRight == other.roundBottomRight)
    }

    override fun hashCode(): Int {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(), this, patchRedirect, false, 11071, arrayOf<Class<*>?>(), Integer::class.javaPrimitiveType)
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the sum depends only on how
        // many flags are set: two set gives 2*1231 + 2*1237 = 4936. Layouts with the same count
        // hash alike, and equals tells them apart.
        val flagsHash = roundTopLeft.hashCode() + roundTopRight.hashCode() + roundBottomLeft.hashCode() + roundBottomRight.hashCode()
        // The radius and the flag sum are added as a float and hashed, then combined with the id
        // hash plus the flag sum.
        val temp = Util.hashCode(roundingRadius + flagsHash)
        return Util.hashCode(cacheId.hashCode() + flagsHash, temp)
    }
}
