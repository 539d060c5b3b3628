/*
 * Renders a nine-patch resource into a new width-by-height ARGB bitmap and sets that bitmap as the
 * view's background.
 */
package com.quarizo.readplan.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View

/**
 * Description  设置九图背景
 *
 */
fun View.setNinePatchBackground(width: Int, height: Int, resId: Int) {

    val bitmap = BitmapFactory.decodeResource(this.resources, resId)
    val canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(canvasBitmap)
    // The decoded resource must carry a nine-patch chunk, and the patch is stretched over the
    // whole canvas.
    NinePatch(bitmap, bitmap.ninePatchChunk, null).draw(canvas, Rect(0, 0, width, height))

    this.setBackgroundDrawable(BitmapDrawable(canvasBitmap))
}
