package com.quarizo.juvenile.business.player.v2.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Pages the slide pictures of the playing audio in the player's top pager. The views are made by
 * the player (one per slide) and reused as they are; a tap on a page reports its position.
 */
class PptPagerAdapter(
        private val views: List<ImageView>,
        private val listener: OnCoverClickListener?
) : PagerAdapter() {

    /**
     * One page per given view; the list is held as it was passed in.
     */
    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        // A view still attached to an earlier container (after notifyDataSetChanged) is moved.
        (view.parent as? ViewGroup)?.removeView(view)
        // The listener is set again on each bind, so a tap always reports the page's current
        // position.
        view.setOnClickListener { listener?.onCoverClick(position) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Rebinds every page on notifyDataSetChanged, so pictures that failed to load are tried again.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
