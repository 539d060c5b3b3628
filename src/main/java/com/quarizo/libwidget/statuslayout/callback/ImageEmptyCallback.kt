/*
 * Empty-state callback that shows the layout_empty view with a caller-chosen drawable.
 */
package com.quarizo.libwidget.statuslayout.callback

import android.content.Context
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.quarizo.libwidget.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 * 空提示视图,带图标
 *
 * @classname com.quarizo.libwidget.statuslayout.callback.ImageEmptyCallback
 */
class ImageEmptyCallback(context: Context, @DrawableRes drawableResId: Int) :Callback(AutoPointInflater.inflateLayout(context, R.layout.layout_empty, null).apply {
    /**
     * The view is inflated and its image set at construction, then the finished view goes to the
     * Callback base.
     */
    findViewById<ImageView>(R.id.emptyDrawable).setImageResource(drawableResId)
})
