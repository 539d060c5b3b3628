/*
 * Shows a full-screen progress guide overlay on top of an activity's content, shifted down by
 * setting a top placeholder's height to positionY. It can only be created through show(), and a
 * tap anywhere runs the caller's callback and then hides the overlay.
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

class ReadPlanStudyProgressGuideView private constructor(activity: Activity, positionY: Int, click: () -> Unit) : ConstraintLayout(activity) {

    init {
        AutoPointInflater.fromView(this).inflate(R.layout.dialog_read_plan_study_progress_guide, this)
        ConstraintSet().apply {
            clone(this@ReadPlanStudyProgressGuideView)
            val topProgressPlaceHolderView =
                this@ReadPlanStudyProgressGuideView.findViewById<View>(R.id.topProgressPlaceHolderView)
            // With positionY 300 the guide content starts 300px from the top of the screen.
            constrainHeight(topProgressPlaceHolderView.id, positionY)
            applyTo(this@ReadPlanStudyProgressGuideView)
        }
        ViewClickHelper.onClick(this) {
            // The callback runs before hiding, and the overlay stays in the view hierarchy, only
            // set to GONE.
            click()
            visibility = View.GONE
        }
    }

    companion object {
        fun show(activity: Activity, positionY: Int, click: () -> Unit) {
            // A position below the screen's height would put the guide off-screen, so nothing is
            // added.
            if (positionY > ScreenUtils.getScreenHeight()) {
                return
            }
            // The overlay is stacked above the existing content at full screen width and height.
            activity.addContentView(
                ReadPlanStudyProgressGuideView(activity, positionY, click),
                FrameLayout.LayoutParams(activity.getScreenWidthPixels(), activity.getScreenHeightPixels())
            )
        }
    }


}
