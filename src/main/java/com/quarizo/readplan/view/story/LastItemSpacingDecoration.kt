/*
 * Spaces out a RecyclerView list: every item gets a 20dp top gap, and only the item at the last
 * position, as counted by the number passed in, also gets a 36dp bottom gap.
 */
package com.quarizo.readplan.view.story

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.utils.getDp

class LastItemSpacingDecoration(private val itemCount: Long) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        outRect.top = getDp(20)
        // With itemCount 5 only position 4 matches; each other item has its bottom offset reset to
        // 0.
        if (adapterPosition == itemCount.toInt() - 1) {
            outRect.bottom = getDp(36)
        } else {
            outRect.bottom = 0
        }
    }
}
