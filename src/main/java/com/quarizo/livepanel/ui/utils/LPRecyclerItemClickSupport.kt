/*
 * Declares callback contracts for taps and long presses on RecyclerView items, which pass the
 * adapter position and the view that was tapped.
 */
package com.quarizo.livepanel.ui.utils

import android.support.v7.widget.RecyclerView
import android.view.View

class LPRecyclerItemClickSupport {

    interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(recyclerView: RecyclerView, position: Int, v: View): Boolean
    }
}
