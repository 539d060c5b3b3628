package com.quarizo.readplan.view.study

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.utils.getDp

/**
 * Spaces the task rows of a book: 20dp at the sides, 12dp between rows, and 20dp above the first
 * and below the last.
 */
class StudyItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is 0, so no row gets the bottom 20dp.
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = getDp(20)
        outRect.right = getDp(20)
        outRect.top = if (position == 0) getDp(20) else getDp(12)
        // A single row gets 20dp both above and below.
        outRect.bottom = if (position == count - 1) getDp(20) else 0
    }
}
