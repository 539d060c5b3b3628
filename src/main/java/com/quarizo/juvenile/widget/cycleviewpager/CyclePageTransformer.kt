package com.quarizo.juvenile.widget.cycleviewpager

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Shrinks the pages beside the current one: a page one whole page away is drawn
 * [scaleGap] smaller (and lowered by [offsetY] pixels), the current page at full size.
 */
class CyclePageTransformer(private val offsetY: Int, private val scaleGap: Float) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Capped at 1, so pages further off shrink no more than a neighbour. With scaleGap 0.2,
        // distance 0.5 gives scale 0.9 and translationY offsetY / 2.
        val distance = Math.min(Math.abs(position - pageOffset(page)), 1f)
        val scale = 1f - scaleGap * distance
        page.scaleX = scale
        page.scaleY = scale
        page.translationY = offsetY * distance
    }

    /**
     * With side padding the page in the middle gets a position other than 0: the padding in
     * pages, so that this page counts as the centre.
     */
    private fun pageOffset(page: View): Float {
        val parent = page.parent as? ViewPager ?: return 0f
        val width = parent.measuredWidth - parent.paddingLeft - parent.paddingRight
        // Example: padding 60 on each side of a 1080 px pager gives width 960 and offset 0.0625.
        return if (width > 0) parent.paddingLeft.toFloat() / width else 0f
    }
}
