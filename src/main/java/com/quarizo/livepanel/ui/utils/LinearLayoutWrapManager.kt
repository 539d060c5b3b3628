/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException from the base
 * implementation and prints it, so the exception does not reach the RecyclerView.
 */
package com.quarizo.livepanel.ui.utils

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * 规避 RecyclerView 布局时抛出 IndexOutOfBoundsException 导致的崩溃
 */
class LinearLayoutWrapManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only this exception type is swallowed. Any other exception from the base layout
            // still propagates.
            e.printStackTrace()
        }
    }
}
