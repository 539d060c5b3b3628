/*
 * Shows a start guide as a dimmed full-screen overlay with two tappable images placed just above a
 * given vertical position. The constructor is private, so showGuide is the only way in: it checks
 * the position and TipStore, plays a guide sound and adds the overlay to the activity's content.
 * Tapping either image stops the sound effect and hides the overlay.
 */
package com.quarizo.readplan.view.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.quarizo.click
import com.quarizo.readplan.R
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.TipStore
import com.quarizo.utils.getDp
import com.quarizo.utils.getScreenHeightPixels
import com.quarizo.utils.getScreenWidthPixels
import com.drasazo.creator.AppDelegate
import org.jetbrains.anko.backgroundResource

class IGCPlanStartGuideView private constructor(positionY: Int, context: Context) :
    LinearLayout(context) {
    companion object {
        fun showGuide(activity: Activity, positionY: Int,uuid : String) {
            // A position below the screen height would put the images off-screen, so the guide is
            // skipped.
            if (positionY > ScreenUtils.getScreenHeight()) return
            // The guide is also skipped once TipStore reports that the guide tip has been shown.
            if (TipStore.isGuideTipShown()) return
            BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).getSoundEffectPlayer()?.playGuideSound2()
            val guideView = IGCPlanStartGuideView(positionY, activity)
            // addContentView layers the overlay above the activity's existing content, sized to
            // the full screen width and height.
            activity.addContentView(
                guideView, LayoutParams(
                    activity.getScreenWidthPixels(), activity.getScreenHeightPixels()
                )
            )
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.END
        // The top padding puts the first image 80dp above positionY. For example, at density 3 a
        // positionY of 600 gives 600 - 240 = 360px of padding.
        setPadding(0, positionY - getDp(80), 0, 0)
        // The root gets an empty click handler, so tapping the dimmed area does not dismiss the
        // guide.
        click { }
        setBackgroundResource(R.color.color_9912121A)
        View(context).also {
            it.backgroundResource = R.drawable.plan_imag_newcomer_toast_2
            it.click {
                BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).getSoundEffectPlayer()?.stopSound()
                // The overlay is hidden with GONE rather than removed, so it stays attached to the
                // content view.
                this@IGCPlanStartGuideView.visibility = View.GONE
            }
            // With gravity END, rightMargin sets each image's distance from the right edge: 77dp
            // for this image and 46dp for the second, which sits 17dp below it.
            addView(it, LayoutParams(getDp(197), getDp(63)).apply {
                rightMargin = getDp(77)
            })
        }
        View(context).also {
            it.backgroundResource = R.drawable.plan_imag_newcomer_toast_3
            it.click {
                BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).getSoundEffectPlayer()?.stopSound()
                this@IGCPlanStartGuideView.visibility = View.GONE
            }
            addView(it, LayoutParams(getDp(72), getDp(38)).apply {
                rightMargin = getDp(46)
                topMargin = getDp(17)
            })
        }

    }


}
