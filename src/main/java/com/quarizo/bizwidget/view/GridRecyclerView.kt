/*
 * A RecyclerView that gives each child a grid position for layout animations. When an adapter is
 * set and the layout manager is a GridLayoutManager, every child's GridLayoutAnimationController
 * parameters get its index, the total count, and a row and column worked out from the span count.
 * A grid layout animation can then stagger children by row or column. In any other setup the
 * default RecyclerView behaviour is used.
 */
package com.quarizo.bizwidget.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController

class GridRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,
            defStyle)

    override fun attachLayoutAnimationParameters(child: View, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val adapter = this@GridRecyclerView.adapter
        val layoutManager = layoutManager
        if (adapter != null && layoutManager is GridLayoutManager) {

            // Reuses parameters already attached to the child, so a view that is laid out again
            // keeps the same object.
            var animationParams: GridLayoutAnimationController.AnimationParameters? = params.layoutAnimationParameters as GridLayoutAnimationController.AnimationParameters?

            // If there are no animation parameters, create new once and attach them to
            // the LayoutParams.
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParams
            }

            // Set the number of items in the RecyclerView.
            val columns = layoutManager.spanCount
            animationParams.count = count
            animationParams.index = index

            // Set the column and row count.
            animationParams.columnsCount = columns
            // Integer division drops a partial row: 7 items in 3 columns gives 2 rows.
            animationParams.rowsCount = count / columns

            // Calculate the column and row position.
            val invertedIndex = count - 1 - index
            // Positions are counted back from the last child, so it lands in the last column and
            // row. With 7 items and 3 columns, index 6 gives column 2, row 1, and index 4 gives
            // column 0, row 1.
            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns

        } else {
            // Runs when there is no adapter or the layout is not a grid.
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
