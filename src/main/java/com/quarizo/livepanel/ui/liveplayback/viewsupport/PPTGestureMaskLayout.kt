package com.quarizo.livepanel.ui.liveplayback.viewsupport

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.baijiahulian.player.BJPlayerView

/**
 * A layer over the playback's PPT: taps on the PPT go to the page (show or hide its cover), and a
 * horizontal drag across it seeks the bound player, by the dragged share of the layer's width
 * times the video's duration. While gestures are off (the video failed) touches pass through.
 */
class PPTGestureMaskLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    interface OnPlayerTapListener {
        fun onSingleTapUp(e: MotionEvent)

        fun onDoubleTap(e: MotionEvent)
    }

    /**
     * Off by default: touches pass to the children until setGestureEnable(true).
     */
    private var gestureEnable = false
    private var bjPlayerView: BJPlayerView? = null
    private var playerTapListener: OnPlayerTapListener? = null

    // Seek of the drag in progress: the position it started from and where it would land.
    private var seekStartPosition = -1
    private var seekTarget = -1

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Each gesture starts with no seek. Returning true makes the detector receive the rest
            // of the gesture.
            seekStartPosition = -1
            seekTarget = -1
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            playerTapListener?.onSingleTapUp(e)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            playerTapListener?.onDoubleTap(e)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val player = bjPlayerView ?: return false
            // Without a width or a known duration a drag cannot be scaled, so nothing seeks.
            if (e1 == null || width == 0 || player.duration <= 0) return false
            val deltaX = e2.x - e1.x
            // Only a mostly horizontal drag seeks.
            if (Math.abs(deltaX) < Math.abs(e2.y - e1.y)) return false
            if (seekStartPosition < 0) {
                // Taken once per drag, so every later move is measured from the same start, not
                // from the moving playback position.
                seekStartPosition = player.currentPosition
            }
            // e.g. width 1000, duration 600, drag +250 px gives +150; from 100 the target is 250.
            // It is clamped to 0..duration.
            val target = seekStartPosition + (deltaX / width * player.duration).toInt()
            seekTarget = Math.max(0, Math.min(player.duration, target))
            return true
        }
    })

    fun setGestureEnable(enable: Boolean) {
        this.gestureEnable = enable
    }

    fun setBjPlayerView(playerView: BJPlayerView) {
        this.bjPlayerView = playerView
    }

    fun setPlayerTapListener(listener: OnPlayerTapListener) {
        this.playerTapListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While enabled every touch is taken from the children from its first event on, so they
        // receive none.
        return gestureEnable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!gestureEnable) return false
        val handled = gestureDetector.onTouchEvent(event)
        // A cancelled gesture still applies the seek reached so far.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // The seek is done once, when the finger lifts.
            if (seekTarget >= 0) {
                bjPlayerView?.seekVideo(seekTarget)
            }
            seekStartPosition = -1
            seekTarget = -1
        }
        return handled || super.onTouchEvent(event)
    }
}
