package com.alvavan.list

import android.view.View
import com.alvavan.list.paging.PageList

/**
 * The adapter of a paged list. It must be a RecyclerView.Adapter: ListManager sets it on the
 * RecyclerView and hands it what to show, namely the loaded items and, below them, one footer
 * row.
 */
interface IPagingAdapter {

    /**
     * Shows the items of [list] in order (null: none). Called after every page and after every
     * ListManager.updatePageList, with the same list object while its pages grow, so an adapter
     * keeps its own copy of what it shows.
     */
    fun submitList(list: PageList<Any>?)

    /**
     * Shows [footer] as one extra row after the items, or no such row when null. The views come
     * from the list's IListHolderLayout: its load-more view while more pages can come, its
     * load-finish view after the last page.
     */
    fun setFooterView(footer: View?)
}
