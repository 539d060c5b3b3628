/*
 * Lays a full-screen audio guide overlay on top of an activity's content. The inflated layout is
 * shifted down by setting a top placeholder's height to positionY, so the guide lines up under a
 * point the caller measured. It can only be created through show(), and a tap anywhere on it hides
 * it.
 */
package com.quarizo.readplan.view.study

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.ViewClickHelper
import com.quarizo.readplan.R
import com.quarizo.utils.getScreenHeightPixels
import com.quarizo.utils.getScreenWidthPixels
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class ReadPlanStudyAudioGuideView private constructor(activity: Activity, positionY: Int) : ConstraintLayout(activity) {

    init {
        AutoPointInflater.fromView(this).inflate(R.layout.dialog_read_plan_study_audio_guide, this)
        ConstraintSet().apply {
            clone(this@ReadPlanStudyAudioGuideView)
            val topAudioPlaceHolderView =
                this@ReadPlanStudyAudioGuideView.findViewById<View>(R.id.topAudioPlaceHolderView)
            // The placeholder's height in pixels equals positionY, so with positionY 400
            // everything below it starts 400px from the top.
            constrainHeight(topAudioPlaceHolderView.id, positionY)
            applyTo(this@ReadPlanStudyAudioGuideView)
        }
        ViewClickHelper.onClick(this) {
            // The overlay is only hidden, not removed, so it stays in the activity's view
            // hierarchy.
            visibility = View.GONE
        }
    }

    companion object {
        fun show(activity: Activity, positionY: Int) {
            // A position below the screen's height would push the guide off-screen, so nothing is
            // shown.
            if (positionY > ScreenUtils.getScreenHeight()) {
                return
            }
            // addContentView adds the overlay above the existing content instead of replacing it,
            // sized to the full screen.
            activity.addContentView(
                ReadPlanStudyAudioGuideView(activity, positionY),
                FrameLayout.LayoutParams(activity.getScreenWidthPixels(), activity.getScreenHeightPixels())
            )
        }
    }
}
