/*
 * Fills a width-by-height bitmap by stacking whole copies of a nine-patch resource vertically. It
 * then fills the leftover space with a second, fixed nine-patch drawable and sets the result as
 * the background.
 */
package com.quarizo.readplan.extension

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.quarizo.readplan.R
import com.quarizo.utils.getDp
import org.jetbrains.anko.backgroundDrawable

/**
 * Description  Y轴重复9图
 *
 */
fun View.setRepeatYBackground(width: Int, height: Int, id: Int) {
    val resources = this.resources
    val bitmap = BitmapFactory.decodeResource(this.resources, id)
    val repeater = createRepeater(resources, width, height, bitmap)
    this.backgroundDrawable = BitmapDrawable(repeater)
}

private fun createRepeater(resources: Resources, width: Int, height: Int, src: Bitmap): Bitmap {
    // Integer division sets the copy count: a height of 500 with a 120-pixel source gives 4 copies
    // covering 0 to 480, leaving 20 for the tail.
    val count = height / src.height
    val repeater = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(repeater)

    val patch = NinePatch(src, src.ninePatchChunk, null)
    (0 until count).forEach { index ->
        patch.draw(canvas, Rect(0, src.height * index, width, src.height * (index + 1)))
    }
    val tailSrc = BitmapFactory.decodeResource(resources, R.drawable.plan_review_imag_book4)
    val tailPatch = NinePatch(tailSrc, tailSrc.ninePatchChunk, null)
    // The tail rect starts where the last full copy ends and extends past the bottom by getDp(1).
    tailPatch.draw(canvas, Rect(0, src.height * count, width, height + getDp(1)))
    return repeater
}
