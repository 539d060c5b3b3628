/*
 * Draws a horizontal progress bar whose filled foreground and text cursor move to match a 0..1
 * value. Layout inflation and the AnimUtil helper are set up in init. progress clamps the value
 * and hides the cursor at full. It then moves the cursor's bias and resizes the foreground in one
 * update through AnimUtil. text only changes the cursor label.
 */
package com.quarizo.readplan.view.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quarizo.readplan.R
import com.quarizo.utils.AnimUtil
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.igc_plan_progress_widget.view.*
import org.jetbrains.anko.backgroundResource

class IGCPlanProgressWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Computed lazily on the first progress call and then kept, so later width changes do not
     * update it. For a width of 300dp the track is 288dp.
     */
    private val forgeProgress by lazy {
        measuredWidth - 12.getDp()
    }

    private var animUtil: AnimUtil? = null

    init {
        // With a null context nothing is inflated and animUtil stays null, so progress skips the
        // layout update through its safe calls.
        if (context != null) {
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_plan_progress_widget, this)
            animUtil = AnimUtil(this)
        }
    }

    fun text(text: String) {
        tvCursor.text = text
    }

    fun progress(progress: Float) {
        val constraintProgress = constraintProgress(progress)
        if (constraintProgress == 1f) tvCursor.visibility =
            View.GONE else tvCursor.visibility = View.VISIBLE
        ivFg.backgroundResource = R.drawable.fg_plan_progress
        animUtil?.beginUpdate()?.apply {
            // The bias uses the raw progress, while the width below uses the clamped value.
            setBias(R.id.tvCursor, progress)
            setWidth(
                R.id.ivFg,
                (if (constraintProgress == 0f) 1 else (forgeProgress * constraintProgress).toInt() + 6.getDp())
            )
            // Inside the apply block, a no-argument apply() resolves to the update object's own
            // method, not to Kotlin's scope function.
            apply()
        }
    }

    /**
     * Clamps to 0..1, for example turning -0.2 into 0 and 1.4 into 1.
     */
    private fun constraintProgress(progress: Float): Float {
        return when {
            progress < 0 -> 0f
            progress > 1 -> 1f
            else -> progress
        }
    }
}
