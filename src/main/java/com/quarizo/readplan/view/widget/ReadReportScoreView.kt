/*
 * Draws a row of five diamond images and shows the first N of them as a score. Init reads the
 * starSize attribute (13dp by default), then adds five hidden images that share one layout params
 * object; setScore later toggles their visibility.
 */
package com.quarizo.readplan.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.quarizo.readplan.R
import com.quarizo.utils.getDp

class ReadReportScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var mMargin = 0 //间距
    private var mScore = 5  //分数
    private val mStars = ArrayList<ImageView>()
    private var mStarSize: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadReportScoreView)
        mStarSize = typedArray.getDimension(R.styleable.ReadReportScoreView_starSize, getDp(13f))
        typedArray.recycle()

        initView()
    }


    private fun initView() {
        val params = LinearLayout.LayoutParams(mStarSize.toInt(), mStarSize.toInt())
        params.weight = 1f
        params.rightMargin = mMargin
        // mScore sets the image count, so the indices setScore uses stay within mStars.
        for (i in 1..mScore) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.plan_icon_diamonds_list)
            imageView.visibility = View.GONE
            mStars.add(imageView)
            addView(imageView, params)
        }
    }

    fun setScore(score: Int) {
        var nScore: Int = score
        // Out-of-range scores show nothing: 7 or -1 become 0, and all five images hide.
        if (nScore < 0 || nScore > 5) {
            nScore = 0
        }
        // For score 3, indices 0 to 2 become visible and the next loop hides 3 to 4.
        for (i in 0 until nScore) {
            mStars[i].visibility = View.VISIBLE
        }
        for (i in nScore until mScore) {
            mStars[i].visibility = View.GONE
        }
    }
}
