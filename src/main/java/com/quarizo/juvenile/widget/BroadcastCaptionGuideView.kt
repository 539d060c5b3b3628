/*
 * Shows a full-screen guide overlay on an activity. showGuide inflates the view, adds it over the
 * activity's content frame and only then anchors the bubble vertically with setAnchorY. The order
 * matters: setAnchorY converts a window coordinate into the parent's coordinates, so it reads the
 * position of the parent the guide was just added to.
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
 * Full-screen guide over the home page pointing at the free-listen button of the broadcast
 * caption. A tap anywhere hands the guide to the dismiss callback, which decides what happens next
 * (hide it, show the following guide).
 */
class BroadcastCaptionGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bubble: View

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_broadcast_caption_guide, this, true)
        // requireNotNull fails at construction if the layout lacks the bubble id, instead of
        // failing later in setAnchorY.
        bubble = requireNotNull(findViewById(R.id.captionGuideBubble))
        // Being clickable, the overlay consumes touches, so the page beneath cannot be tapped
        // while the guide is shown.
        isClickable = true
    }

    /**
     * Puts the bubble's top edge at [positionY], a window coordinate of the caption's play button;
     * a negative value is taken as 0.
     */
    fun setAnchorY(positionY: Int) {
        val origin = IntArray(2)
        (parent as? View)?.getLocationInWindow(origin)
        val params = bubble.layoutParams as LayoutParams
        // Example: play button at window y 420 and the content frame's top at window y 80 gives a
        // top margin of 340. Without a parent the origin stays 0 and the window y is used as is.
        params.topMargin = Math.max(0, positionY - origin[1])
        // Reassigning the params requests a new layout, so the margin takes effect.
        bubble.layoutParams = params
    }

    companion object {

        /**
         * Adds the guide to the activity's content and returns it; null when the activity is
         * finishing or has no content view.
         */
        @JvmStatic
        fun showGuide(activity: Activity, positionY: Int, onDismiss: (View) -> Unit): BroadcastCaptionGuideView? {
            if (activity.isFinishing) {
                return null
            }
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
            val guide = BroadcastCaptionGuideView(activity)
            // The view passed to onDismiss is the guide itself, so the callback can remove it from
            // the content frame.
            guide.setOnClickListener { onDismiss(it) }
            content.addView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            guide.setAnchorY(positionY)
            return guide
        }
    }
}
