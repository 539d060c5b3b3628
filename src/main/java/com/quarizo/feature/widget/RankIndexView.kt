/*
 * Shows a rank number in bold grey text, and replaces ranks 1 to 3 with a medal background and no
 * text.
 */
package com.quarizo.feature.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import com.quarizo.feature.home.R
import com.quarizo.libwidget.textview.IGCTextView
import org.jetbrains.anko.textColorResource

class RankIndexView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : IGCTextView(context, attrs, defStyleAttr) {

    init {
        textColorResource = R.color.color_A1A1B3
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 18f)
        typeface = Typeface.DEFAULT_BOLD
        setFont(48)
        gravity = Gravity.CENTER
    }

    fun setIndex(index: Int) {
        when (index) {
            1 -> {
                // Text is cleared so that a view earlier set to a numeric rank shows only the
                // medal.
                text = ""
                setBackgroundResource(R.drawable.home_ranking_icon_top1)
            }
            2 -> {
                text = ""
                setBackgroundResource(R.drawable.home_ranking_icon_top2)
            }
            3 -> {
                text = ""
                setBackgroundResource(R.drawable.home_ranking_icon_top3)
            }
            else -> {
                // Any other value, including 0 or a negative, is shown as its number. For example,
                // 4 gives "4" on a transparent background, which also removes any medal left from
                // an earlier call.
                text = index.toString()
                setBackgroundResource(R.color.transparent)
            }
        }
    }
}
