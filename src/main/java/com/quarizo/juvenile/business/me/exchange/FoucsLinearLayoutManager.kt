package com.quarizo.juvenile.business.me.exchange

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Vertical list layout of the exchange center that does not scroll the list when a child (the code
 * input) takes the focus, so the list stays where the user left it while typing.
 */
class FoucsLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect,
                                               immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        // Answering false leaves the request unhandled, so the list does not scroll toward the
        // focused child.
        return false
    }

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect,
                                               immediate: Boolean): Boolean {
        // The shorter overload is kept too, so the list stays put whichever one the RecyclerView
        // calls.
        return false
    }
}
