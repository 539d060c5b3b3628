/*
 * Turns each page list into the adapter's rows: the page items, then one footer row when a footer
 * view is set. submitList rebuilds the rows and either refreshes everything or, with a diff
 * callback, lets DiffUtil work out row changes between the old and new row lists. setFooterView
 * rebuilds the rows and notifies only the footer position. Both paths build rows through rows()
 * from the shared data and footer fields, and both replace items before any notify call.
 */
package com.quarizo.libwidget.paging

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alvavan.list.IDiffCallback
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.paging.PageList
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiTypeAdapter that a ListManager feeds page by page: the items of the PageList (copied, the
 * ListManager hands the same list object every time), plus one footer row holding the given view
 * (load more / no more). With an IDiffCallback the changes are dispatched through DiffUtil,
 * otherwise the whole list is refreshed.
 */
open class PagingMultiTypeAdapter @JvmOverloads constructor(private val diffCallback: IDiffCallback? = null) :
        MultiTypeAdapter(), IPagingAdapter {

    /**
     * Item rows without the footer; its size is always the footer row's position.
     */
    private var data: List<Any> = emptyList()
    /**
     * Null when no footer view is set. Each set view gets a new FooterItem, so the identity checks
     * in the diff treat a replaced footer as a different row.
     */
    private var footer: FooterItem? = null

    init {
        // Registered here so every instance can show the footer row without callers registering a
        // binder.
        register(FooterItem::class.java, FooterBinder())
    }

    override fun submitList(list: PageList<Any>?) {
        // Captured before items is replaced, so the diff compares the rows now on screen with the
        // new ones.
        val old = items
        // A null page list gives no items, leaving only the footer row if there is one.
        data = ArrayList<Any>(list ?: emptyList<Any>())
        val next = rows()
        // The new rows must be in place before notifying, because the notifications are read
        // against items.
        items = next
        val callback = diffCallback
        if (callback == null) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = next.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val a = old[oldItemPosition]
                val b = next[newItemPosition]
                // Footer rows never reach the callback. Two footers match only if they are the
                // same object, and a footer never matches an item. For example, old [A, B, footer]
                // and new [A, B, C, footer] match the footer and report an insert at 2.
                if (a is FooterItem || b is FooterItem) return a === b
                return callback.areItemsTheSame(a, b)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val a = old[oldItemPosition]
                val b = next[newItemPosition]
                if (a is FooterItem || b is FooterItem) return a === b
                return callback.areContentsTheSame(a, b)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val a = old[oldItemPosition]
                val b = next[newItemPosition]
                // No payload for the footer, so a matched but changed footer is rebound in full.
                if (a is FooterItem || b is FooterItem) return null
                return callback.getChangePayload(a, b)
            }
        }).dispatchUpdatesTo(this)
    }

    override fun setFooterView(footer: View?) {
        val had = this.footer != null
        this.footer = footer?.let { FooterItem(it) }
        items = rows()
        // The footer's index is data.size both before and after the change. With 10 items: adding
        // a view inserts at 10, clearing it removes 10, replacing it changes 10, and clearing when
        // none is set notifies nothing.
        val position = data.size
        when {
            had && footer == null -> notifyItemRemoved(position)
            !had && footer != null -> notifyItemInserted(position)
            footer != null -> notifyItemChanged(position)
        }
    }

    private fun rows(): List<Any> {
        // A fresh list each call, so items never shares a list with data.
        val rows = ArrayList<Any>(data)
        footer?.let { rows.add(it) }
        return rows
    }

    /** The footer row: its view is moved into the row's frame when bound. */
    class FooterItem(val view: View)

    /**
     * Gives the footer row an empty full-width frame; the actual view is attached only when bound.
     */
    private class FooterBinder : ItemViewBinder<FooterItem, FooterBinder.Holder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(frame)
        }

        override fun onBindViewHolder(holder: Holder, item: FooterItem) {
            val frame = holder.itemView as FrameLayout
            // The frame may still hold an earlier view. A View can have only one parent, so it is
            // detached from any current parent before addView, which would otherwise throw.
            frame.removeAllViews()
            (item.view.parent as? ViewGroup)?.removeView(item.view)
            frame.addView(item.view)
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
