/*
 * Draws a horizontal percent progress bar from three views built in code: a background track that
 * fills the bar, a fill view anchored at the start, and a label with an energy icon. setProgress
 * resizes the fill and slides the label through one ConstraintSet change, optionally animated over
 * 500 ms. Fill widths come from the track's measured width, so they reflect the real size only
 * after the bar has been measured.
 */
package com.quarizo.readplan.view.study

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.ConstraintSet.BOTTOM
import android.support.constraint.ConstraintSet.END
import android.support.constraint.ConstraintSet.PARENT_ID
import android.support.constraint.ConstraintSet.START
import android.support.constraint.ConstraintSet.TOP
import android.support.v4.content.ContextCompat
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.utils.getDp
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import java.math.BigDecimal

class ReadPlanStudyProgressBar @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private val progressBackgroundView: View
    private val progressContentView: View
    private val progressTextView: IGCTextView
    // Holds the last value given to setProgress; this class writes it but never reads it.
    var currentProgress: Int = 0

    init {
        progressBackgroundView = View(context).apply {
            id = View.generateViewId()
            backgroundResource = R.drawable.bg_read_plan_study_progress_bar
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, getDp(26))
        }
        progressContentView = View(context).apply {
            id = View.generateViewId()
            backgroundResource = R.drawable.bg_read_plan_study_progress_content
            layoutParams = ConstraintLayout.LayoutParams(getDp(0), getDp(26))
        }
        progressTextView = IGCTextView(context).apply {
            id = View.generateViewId()
            setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.plan_icon_energy_small), null, null, null)
            textColor = Color.WHITE
            setFont(35)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            minWidth = getDp(60)
            gravity = Gravity.CENTER
            setPadding(getDp(4), getDp(4), getDp(8), getDp(4))
            setBackgroundResource(R.drawable.bg_read_plan_study_progress_indicator)
            text = "0%"
        }
        // Adding in this order draws the track first, the fill over it, and the label on top.
        addView(progressBackgroundView)
        addView(progressContentView)
        addView(progressTextView)
        ConstraintSet().apply {
            clone(this@ReadPlanStudyProgressBar)

            connect(progressBackgroundView.id, START, PARENT_ID, START)
            connect(progressBackgroundView.id, END, PARENT_ID, END)
            connect(progressBackgroundView.id, TOP, PARENT_ID, TOP)
            connect(progressBackgroundView.id, BOTTOM, PARENT_ID, BOTTOM)

            connect(progressContentView.id, START, PARENT_ID, START)
            connect(progressContentView.id, TOP, PARENT_ID, TOP)
            connect(progressContentView.id, BOTTOM, PARENT_ID, BOTTOM)

            connect(progressTextView.id, TOP, PARENT_ID, TOP)
            connect(progressTextView.id, BOTTOM, PARENT_ID, BOTTOM)
            connect(progressTextView.id, START, PARENT_ID, START)
            connect(progressTextView.id, END, PARENT_ID, END)

            // A width of 0 would mean MATCH_CONSTRAINT, so an empty bar uses a 1px fill instead.
            constrainWidth(progressContentView.id, 1)
            // Bias 0 pins the label to the start, matching its initial "0%" text.
            setHorizontalBias(progressTextView.id, 0f)

            applyTo(this@ReadPlanStudyProgressBar)
        }
    }

    // progress is read as a percent: it sets the label text, the fill width and a label bias of
    // progress/100.
    fun setProgress(progress: Int, withAnim: Boolean = true, endAction: (() -> Unit)? = null) {
        requestLayout()
        currentProgress = progress
        if (withAnim) {
            // The transition must begin before the ConstraintSet change below, so the new width
            // and bias animate over 500 ms.
            TransitionManager.beginDelayedTransition(this, AutoTransition().apply { duration = 500 })
            // endAction is scheduled only when animating, at the same 500 ms as the transition.
            postDelayed(endAction?.let { Runnable(it) }, 500)
        }

        progressTextView.text = "$progress%"
        ConstraintSet().apply {
            clone(this@ReadPlanStudyProgressBar)
            // The exact decimal division turns 45 into a bias of 0.45, placing the label 45% along
            // the free space.
            val labelBias = BigDecimal(progress.toString()).divide(BigDecimal("100")).toFloat()
            constrainWidth(progressContentView.id, getProgressWidth(progress))
            setHorizontalBias(progressTextView.id, labelBias)
            applyTo(this@ReadPlanStudyProgressBar)
        }
    }

    // Reserves 12dp of the track, scales the rest by the percent and adds the 12dp back. For a
    // 312px track with 12dp as 36px and progress 45: 276/100 × 45 = 124.2, truncated to 124, plus
    // 36 gives 160.
    private fun getProgressWidth(progress: Int): Int {
        val newWidth =
            BigDecimal(progressBackgroundView.measuredWidth - getDp(12)).divide(BigDecimal("100"))
                .multiply(BigDecimal(progress)).toInt()

        // A zero width would be read as MATCH_CONSTRAINT, so 0% returns a 1px fill rather than the
        // 12dp minimum.
        if (newWidth == 0) {
            return 1
        }

        return newWidth + getDp(12)
    }
}
