/*
 * Implements a two-tab switch whose left label shows the current month, where tapping a tab
 * highlights it, runs its callback and slides a cursor view to that side. The position field holds
 * the selected side. The prevent method guards typeLeft and typeRight so that tapping the
 * already-selected tab changes nothing. The click handlers fire callbacks and move the cursor only
 * when those methods report a real switch.
 */
package com.quarizo.readplan.view.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.quarizo.click
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.utils.AnimUtil
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import java.util.Calendar
import java.util.Date
import java.util.Locale

class IGCPlanRankSwitchWidget(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val mLeft = 0
        const val mRight = 1
    }

    /**
     * Selected side, mLeft or mRight, changed only through prevent.
     */
    var position = IGCPlanRankSwitchWidget.mLeft

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs only when a tap switches to the left tab; the default does nothing.
     */
    var leftClick: () -> Unit = {}
        set(value) {
            field = value
        }

    var rightClick: () -> Unit = {}
        set(value) {
            field = value
        }

    val cal = Calendar.getInstance(Locale.getDefault())

    private var animUtil: AnimUtil? = null

    init {
        context?.apply {
            // Inflates the layout into this widget, which every later findViewById relies on; a
            // null context skips inflation.
            AutoPointInflater.from(this).inflate(R.layout.igc_plan_rank_switch_widget, this@IGCPlanRankSwitchWidget)
            animUtil = AnimUtil(findViewById<ConstraintLayout>(R.id.viewSwitch))
            action()
            typeLeft()
            cal.time = Date()
            // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
            findViewById<IGCTextView>(R.id.tvLeft).text = (cal.get(Calendar.MONTH) + 1).toString() + "月勤奋榜"

        }
    }

    private fun action() {
        findViewById<IGCTextView>(R.id.tvLeft)
                .click {
                    // Returns early when left is already selected, so the callback and cursor move
                    // happen once per real switch.
                    if (typeLeft()) return@click
                    leftClick()
                    val params = findViewById<View>(R.id.ivCursor).layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = R.id.viewSwitch
                    params.endToEnd = R.id.viewSwitch
                    // With start and end both constrained to viewSwitch, bias 0 pins the cursor to
                    // its left edge and 1 to its right; reassigning layoutParams applies the
                    // change.
                    params.horizontalBias = 0f
                    findViewById<View>(R.id.ivCursor).layoutParams = params
                }

        findViewById<IGCTextView>(R.id.tvRight)
                .click {
                    if (typeRight()) return@click
                    rightClick()
                    val params = findViewById<View>(R.id.ivCursor).layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = R.id.viewSwitch
                    params.endToEnd = R.id.viewSwitch
                    params.horizontalBias = 1f
                    findViewById<View>(R.id.ivCursor).layoutParams = params
                }
    }

    /**
     * Restyles both labels for the right tab but, unlike a tap, neither moves the cursor nor calls
     * rightClick; returns true without changes when right is already selected.
     */
    fun typeRight(): Boolean {
        if (prevent(IGCPlanRankSwitchWidget.mRight)) return true
        findViewById<IGCTextView>(R.id.tvRight).setTextColor(ContextCompat.getColor(context, R.color.color_DB4805))
        findViewById<IGCTextView>(R.id.tvLeft).setTextColor(ContextCompat.getColor(context, R.color.color_70_white))
        val c: Calendar = Calendar.getInstance(Locale.getDefault())
        c.time = Date()
        // Rebuilds the left label from a fresh Calendar rather than the cal field.
        findViewById<IGCTextView>(R.id.tvLeft).text = (c.get(Calendar.MONTH) + 1).toString() + "月勤奋榜"
        findViewById<IGCTextView>(R.id.tvLeft).setFont(33)
        findViewById<IGCTextView>(R.id.tvRight).setFont(35)
        return false
    }

    fun typeLeft(): Boolean {
        if (prevent(IGCPlanRankSwitchWidget.mLeft)) return true
        findViewById<IGCTextView>(R.id.tvLeft).setTextColor(ContextCompat.getColor(context, R.color.color_DB4805))
        findViewById<IGCTextView>(R.id.tvRight).setTextColor(ContextCompat.getColor(context, R.color.color_70_white))
        findViewById<IGCTextView>(R.id.tvLeft).setFont(35)
        findViewById<IGCTextView>(R.id.tvRight).setFont(33)
        return false
    }

    // Returns true if already on the given side, otherwise switches to it
    private fun prevent(current: Int): Boolean {
        if (position == current) return true
        position = current
        return false
    }
}
