/*
 * A tip bubble that pops in by fading, scaling and sliding from an offset, then animates back out
 * when it is tapped or when a delayed runnable fires. Its visibility serves as its showing state:
 * show makes it VISIBLE before the animation in, and dismiss sets GONE only after the animation
 * out ends. setContent returns the view so calls can be chained.
 */
package com.quarizo.juvenile.business.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.quarizo.juvenile.R
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import kotlinx.android.synthetic.main.tip_black_bubble.view.*

/**
 * description : 轻提示气泡view
 */
class BubbleTipView : FrameLayout {

  constructor(context: Context?) : this(context, null)

  constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initView(context)
  }

  private fun initView(context: Context?) {

    AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.tip_black_bubble, this)

    setOnClickListener {
      dismiss()
    }

  }

  fun setContent(content: String): BubbleTipView {

    tvDesc.text = content

    tvDesc.visibility = View.VISIBLE

    return this
  }

  fun showAndAutoDismiss(delay: Long) {

    // If the bubble is already visible, no second dismiss timer is queued.
    if (isShowing()) return

    show()

    postDelayed(dismissRunnable, delay)

  }

  fun show() {

    if (isShowing()) return

    visibility = View.VISIBLE

    // The bubble starts transparent at 30% scale, shifted 80dp right and 20dp down, and moves to
    // its rest position over 400 ms.
    alpha = 0f
    scaleX = 0.3f
    scaleY = 0.3f

    translationX = 80f.getDp()
    translationY = 20f.getDp()

    animate()
      .alpha(1f)
      .setDuration(400)
      .scaleX(1f)
      .scaleY(1f)
      .translationX(0f)
      .translationY(0f)
      .start()
  }

  fun isShowing(): Boolean {
    return visibility == View.VISIBLE
  }

  fun dismiss() {

    // A pending auto-dismiss is cancelled so that tapping the bubble does not lead to a second
    // dismiss later.
    removeCallbacks(dismissRunnable)

    animate()
      .alpha(0f)
      .setDuration(400)
      .scaleX(0.3f)
      .scaleY(0.3f)
      .translationX(80f.getDp())
      .translationY(20f.getDp())
      .withEndAction {
        // Because GONE is set only at the end, isShowing stays true during the fade-out, and show
        // calls made then are ignored.
        visibility = View.GONE
      }
      .start()
  }

  // A single runnable instance lets removeCallbacks find the one posted by showAndAutoDismiss.
  val dismissRunnable = Runnable {

    dismiss()

  }

}
