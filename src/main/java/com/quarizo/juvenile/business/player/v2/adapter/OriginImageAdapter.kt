/*
 * Serves a pager with a single page holding the cover. The page view is inflated, given the
 * picture and the click, and added when the pager asks for it. It is removed again when the pager
 * drops it.
 */
package com.quarizo.juvenile.business.player.v2.adapter

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.libbase.widget.common.DDImageView

/**
 * The player's top pager when the audio has no slides: one page with the audio's cover picture.
 */
class OriginImageAdapter(
        private val imageUrl: String,
        private val listener: OnCoverClickListener?
) : PagerAdapter() {

    /**
     * There is always one page, whatever imageUrl holds.
     */
    override fun getCount(): Int = 1

    /**
     * The page key returned by instantiateItem is the view itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout's root must be a DDImageView, otherwise the cast throws.
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.player_pager_ppt, container, false) as DDImageView
        view.setImageUrl(imageUrl)
        // Position is always 0 here, so the listener only ever receives 0.
        view.setOnClickListener { listener?.onCoverClick(position) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Undoes the addView in instantiateItem.
        container.removeView(obj as View)
    }
}
