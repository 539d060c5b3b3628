/*
 * Follows the same overlay pattern, anchored by a full window position. showGuide adds the guide
 * over the activity content and then calls setAnchor to place the bubble on both axes. setAnchor
 * needs the guide attached so it can convert window coordinates into parent coordinates. It also
 * measures the bubble itself, because no layout pass has run yet when it is called.
 */
package com.quarizo.juvenile.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quarizo.juvenile.R

/**
 * Full-screen guide with a bubble standing above the Chinese class tab of the bottom bar. A tap
 * anywhere hands the guide to the dismiss callback.
 */
class HomeChineseClassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bubble: View

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_home_chinese_class_guide, this, true)
        bubble = requireNotNull(findViewById(R.id.chineseClassGuideBubble))
        isClickable = true
    }

    /**
     * Places the bubble so that its bottom edge sits on the tab's top ([location] is the tab's
     * window position, x then y) and its left edge at the tab's left; the bubble is measured first
     * so its height is known.
     */
    fun setAnchor(location: IntArray) {
        // Missing entries in location default to 0, so an empty array anchors at the window's
        // top-left.
        val x = if (location.isNotEmpty()) location[0] else 0
        val y = if (location.size > 1) location[1] else 0
        // Both specs are UNSPECIFIED, so measuredHeight is the bubble's natural height whatever
        // the overlay's own size.
        bubble.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val origin = IntArray(2)
        (parent as? View)?.getLocationInWindow(origin)
        val params = bubble.layoutParams as LayoutParams
        params.leftMargin = Math.max(0, x - origin[0])
        // Example: a tab at window (0, 1800), a content frame at window y 80 and a 200 px bubble
        // give leftMargin 0 and topMargin 1800 - 80 - 200 = 1520. A result below 0 is clamped to
        // 0, so a bubble taller than the space above the tab starts at the top.
        params.topMargin = Math.max(0, y - origin[1] - bubble.measuredHeight)
        bubble.layoutParams = params
    }

    companion object {

        /**
         * Returns null when the activity is finishing or has no content frame; otherwise returns
         * the guide, already attached and anchored.
         */
        @JvmStatic
        fun showGuide(activity: Activity, location: IntArray, onDismiss: (View) -> Unit): HomeChineseClassView? {
            if (activity.isFinishing) {
                return null
            }
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
            val guide = HomeChineseClassView(activity)
            guide.setOnClickListener { onDismiss(it) }
            content.addView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            guide.setAnchor(location)
            return guide
        }
    }
}
