package com.quarizo.libanswer.views.choicepic

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * A grid that lays out all its rows at full height (wrap_content measures every item) and leaves
 * scrolling to the scroll view around it (RecyclerScrollView).
 */
open class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    init {
        // Auto-measure lets a wrap_content RecyclerView measure every item, so all rows get their
        // full height.
        isAutoMeasureEnabled = true
    }

    /**
     * Returning false leaves vertical drags to the scroll view around it.
     */
    override fun canScrollVertically(): Boolean = false
}
