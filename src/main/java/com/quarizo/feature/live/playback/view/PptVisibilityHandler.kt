/*
 * Shows or hides the activity's flBackAnswerPPT container in response to a visibility flag. invoke
 * forwards to onPptVisibilityChanged, which also involves the given PPTFragment when hiding.
 */
package com.quarizo.feature.live.playback.view

import android.widget.FrameLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.liveroom.view.ppt.PPTFragment

class PptVisibilityHandler internal constructor(
        private val fragment: PPTFragment,
        private val act: PlayBackAct) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onPptVisibilityChanged(p1)
    }

    fun onPptVisibilityChanged(visible: Boolean) {
        if (visible) {
            act.findViewById<FrameLayout>(R.id.flBackAnswerPPT).visibility = FrameLayout.VISIBLE
        } else {
            // On hide, the fragment is told to close its answer immediately before the container
            // becomes GONE. The visible branch only restores the container and does not touch the
            // fragment.
            fragment.closeAnswerImmediately()
            act.findViewById<FrameLayout>(R.id.flBackAnswerPPT).visibility = FrameLayout.GONE
        }
    }
}
