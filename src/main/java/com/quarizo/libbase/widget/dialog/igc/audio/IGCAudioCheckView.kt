/*
 * A selectable row that shows one text label and marks the chosen row by text colour, not by
 * visibility; AudioSpeedDialog sets its text with setTime and its state with checkVisible.
 */
package com.quarizo.libbase.widget.dialog.igc.audio

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater

import com.quarizo.libbase.R
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class IGCAudioCheckView @JvmOverloads constructor(context: Context?,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var label: IGCTextView

    /**
     * Inflation and label binding happen only with a non-null context; otherwise label stays
     * uninitialized and setTime or checkVisible throw.
     */
    init {
        if (context != null) {
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_audio_check_view, this)
            label = findViewById(R.id.label)
            background = ContextCompat.getDrawable(context, R.drawable.selector_dialog_audio_timer_item)
        }
    }

    fun setTime(time: String) {
        label.text = time
    }

    /**
     * true gives main_color and false gives color_41414D; the view stays visible either way.
     */
    fun checkVisible(visible: Boolean) {
        if (visible) {
            label.setTextColor(ContextCompat.getColor(context, R.color.main_color))
        } else {
            label.setTextColor(ContextCompat.getColor(context, R.color.color_41414D))
        }
    }
}
