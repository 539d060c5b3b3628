/*
 * Renders a two-option switch that marks the selected side by showing one of two button containers
 * and hiding the other. Init inflates the layout, selects the left side, then wires the two labels
 * so a tap on the unselected side updates the markers before running that side's callback. select
 * changes the markers without firing callbacks; setTheme recolors the background and both titles.
 */
package com.quarizo.readplan.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.quarizo.clickDelay
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import org.jetbrains.anko.textColor

class IGCPlanSwitchWidget @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val type_left = 1
        const val type_right = 2
    }

    /**
     * Starts at 0, matching neither side, so init's select(type_left) gets past the early return.
     */
    private var currentType = 0

    /**
     * Runs only after a left tap that changes the selection, never on select calls.
     */
    var setLeftClick: () -> Unit = {}
        set(value) {
            field = value
        }

    var setRightClick: () -> Unit = {}
        set(value) {
            field = value
        }

    init {
        // With a null context nothing is inflated, and no default side or tap handlers are set up.
        context?.let {
            AutoPointInflater.from(it).inflate(R.layout.igc_plan_switch_widget, this)
            defType()
            widgetEvent()
        }

    }

    private fun widgetEvent() {
        findViewById<IGCTextView>(R.id.tvLeft).clickDelay {
            if (currentType != type_left) {//更新页面
                select(type_left)
                setLeftClick.invoke()
            }
        }
        findViewById<IGCTextView>(R.id.tvRight).clickDelay {
            if (currentType != type_right) {
                select(type_right)
                setRightClick.invoke()
            }
        }

    }

    private fun defType() {
        select(type_left)
    }

    /**
     * Any other value is stored but leaves both markers unchanged.
     */
    fun select(type: Int) {
        if (currentType == type) return
        currentType = type
        when (currentType) {
            type_left -> {
                findViewById<ConstraintLayout>(R.id.ivLeftButton)
                    .visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ivRightButton)
                    .visibility = View.GONE
            }
            type_right -> {
                findViewById<ConstraintLayout>(R.id.ivLeftButton)
                    .visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.ivRightButton)
                    .visibility = View.VISIBLE
            }
        }
    }

    fun setTheme(themeBean: ReadPlanThemeBean) {
        val viewColor = findViewById<View>(R.id.bg).background
        (viewColor as GradientDrawable).setColor(themeBean.bgColor3)

        val viewTitle = findViewById<IGCTextView>(R.id.tvReadPlan)
        viewTitle.textColor = themeBean.textColor
        val viewSubTitle = findViewById<IGCTextView>(R.id.tvGround)
        viewSubTitle.textColor = themeBean.textColor
    }
}
