package com.quarizo.juvenile.widget.cycleviewpager

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A pager of views that can go round: with cycling on, the views list carries a copy of the last
 * page in front and of the first page at the end, and the pager jumps from a copy to the real page
 * once the swipe has settled, so the user never reaches an end. Dots under the pages show the
 * current one. Positions given to the listener are real pages (0 until the number of pages).
 * The pages and the dots lie in a ConstraintLayout (the pager's users give the inner pager
 * ConstraintLayout.LayoutParams); the dots are held to the bottom.
 */
class CycleViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Told about scrolling and the page the user settled on. */
    interface OnPageListener {
        fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int)

        fun onPageSelected(view: View?, position: Int)
    }

    val innerViewPager: ViewPager = ViewPager(context)
    private val indicator = LinearLayout(context)
    private val views = ArrayList<View>()
    private var cycle = false
    private var listener: OnPageListener? = null

    init {
        // ConstraintLayout finds its children by id, and a ViewPager saves its state only when it
        // has an id.
        innerViewPager.id = View.generateViewId()
        addView(innerViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        indicator.orientation = LinearLayout.HORIZONTAL
        indicator.gravity = Gravity.CENTER
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        innerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Positions on a copy are mapped to the real page, so the listener never sees a
                // copy's index.
                listener?.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                val real = realPosition(position)
                updateIndicator(real)
                // The view is the one at the pager position, which may be a copy of the real page.
                listener?.onPageSelected(views.getOrNull(position), real)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // After the swipe has settled, a copy is swapped for its real page without
                // animation. With 3 pages (5 views), item 0 jumps to 3 and item 4 jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && cycle && views.size > 2) {
                    when (innerViewPager.currentItem) {
                        0 -> innerViewPager.setCurrentItem(views.size - 2, false)
                        views.size - 1 -> innerViewPager.setCurrentItem(1, false)
                    }
                }
            }
        })
    }

    /** The number of real pages (without the two copies of a cycling pager). */
    val pageCount: Int
        get() = if (cycle && views.size > 2) views.size - 2 else views.size

    fun showIndicator(show: Boolean) {
        indicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnPageListener(listener: OnPageListener) {
        this.listener = listener
    }

    /**
     * Shows [pageViews]; with [isCycle] they hold the two end copies described above. [index] is
     * the real page shown first.
     */
    fun setData(pageViews: List<View>, isCycle: Boolean, index: Int) {
        views.clear()
        views.addAll(pageViews)
        cycle = isCycle
        innerViewPager.adapter = object : PagerAdapter() {
            // The count includes the two copies of a cycling pager.
            override fun getCount(): Int = views.size

            // Each page object is the view itself, as instantiateItem returns it.
            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = views[position]
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        buildIndicator()
        // Clamped to the real pages; an empty list gives 0. Example: index 5 with 3 pages gives 2.
        val start = index.coerceIn(0, maxOf(pageCount - 1, 0))
        // Shifted past the leading copy, so real page 2 of a cycling pager is item 3.
        innerViewPager.setCurrentItem(if (cycle && views.size > 2) start + 1 else start, false)
        updateIndicator(start)
    }

    private fun realPosition(position: Int): Int {
        // With two views or fewer there are no copies, even when cycling is on.
        if (!cycle || views.size <= 2) {
            return position
        }
        val count = views.size - 2
        return when (position) {
            // Item 0 is the copy of the last page and the final item is the copy of the first.
            0 -> count - 1
            views.size - 1 -> 0
            else -> position - 1
        }
    }

    private fun buildIndicator() {
        indicator.removeAllViews()
        // 6 dp dots, half a dot apart on each side and a dot's height above and below.
        val size = (6 * resources.displayMetrics.density).toInt()
        for (i in 0 until pageCount) {
            val dot = View(context)
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(size / 2, size, size / 2, size)
            dot.layoutParams = params
            indicator.addView(dot)
        }
    }

    private fun updateIndicator(current: Int) {
        for (i in 0 until indicator.childCount) {
            // Each dot gets a new oval in the selected or normal colour on every change.
            val dot = GradientDrawable()
            dot.shape = GradientDrawable.OVAL
            dot.setColor(if (i == current) SELECTED_COLOR else NORMAL_COLOR)
            indicator.getChildAt(i).background = dot
        }
    }

    companion object {
        private const val SELECTED_COLOR = 0xFFFF5E2E.toInt()
        private const val NORMAL_COLOR = 0xFFE6E6EB.toInt()
    }
}
