/*
 * Item decoration for a three-column RecyclerView grid. Each child gets 5dp above and below, plus
 * horizontal insets chosen by its column, so neighbouring cells are spaced while the grid's outer
 * edges stay unpadded.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.quarizo.utils.getDp

/**
 * Spacing for a three-column grid.
 */
class ThreeColumnGridDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes the rect first, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        // Adds 1 to make positions 1-based, so mod 1 is the first column, 2 the middle and 0 the
        // last; a NO_POSITION (-1) child gets 0.
        val itemPosition = parent.getChildAdapterPosition(view) + 1
        val mod = itemPosition % 3
        outRect.bottom = 5.getDp()
        outRect.top = 5.getDp()
        // Outer edges get no gap; the middle column gets 5dp on both sides, the others 5dp toward
        // it.
        when (mod) {
            0 -> {
                // Adapter position 2 gives itemPosition 3 and mod 0, so the third cell pads only
                // its left side.
                outRect.left = 5.getDp()
            }
            1 -> {
                outRect.right = 5.getDp()
            }
            2 -> {
                outRect.left = 5.getDp()
                outRect.right = 5.getDp()
            }

        }

    }
}
