package com.alvavan.list

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Footer views with a default loading view (a small centred progress bar); subclasses supply the
 * view shown when no more items remain. Views are made from the given context.
 */
abstract class BaseLoadMoreHolderLayout(protected val context: Context) : ILoadMoreHolderLayout {

    override fun getLoadMoreLayout(): View {
        // Builds a new view on every call. ListManager asks once and reuses what it gets.
        val frame = FrameLayout(context)
        val progress = ProgressBar(context)
        // The bar keeps its own size and is centred in the frame; the frame's size is left to the
        // list that adds it.
        frame.addView(progress, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return frame
    }
}
