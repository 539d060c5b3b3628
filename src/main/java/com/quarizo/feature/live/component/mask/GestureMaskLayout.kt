/*
 * Overlays a video player with a gesture layer. A single tap shows or hides the control panel, a
 * horizontal drag seeks, and a vertical drag changes the music volume or the window brightness,
 * each with a small dialog. Touches pass from onTouchEvent into a GestureDetector. Its
 * GestureListener picks the gesture on the first scroll of a drag and calls a slide method, which
 * computes the new value and calls a show method to update the dialog. A seek target is only
 * stored during the drag and is applied on ACTION_UP, which also clears the cached volume and
 * brightness. Every touch feeds a debounced stream that hides the panel a few seconds after the
 * last one.
 */
package com.quarizo.feature.live.component.mask

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.baijiahulian.player.utils.Utils
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.pannel.LivePannelView
import com.quarizo.feature.live.component.playbackplayer.PlayBackPlayerView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.utils.LiveRxSchedulers

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

/**
 * The context must be an Activity, because onBrightnessSlide casts it to Activity to reach the
 * window.
 */
class GestureMaskLayout : FrameLayout {

    private var playerTapListener: OnPlayerTapListener? = null

    // 播放框上的控制
    private lateinit var mGestureDetector: GestureDetector
    //是否允许手势控制
    var isGestureEnable: Boolean = false
    private var mAudioManager: AudioManager? = null
    /**
     * Maximum STREAM_MUSIC index, read once at construction and used to scale drag fractions into
     * volume steps.
     */
    private var mMaxVolume: Int = 0
    /**
     * Brightness and mVolume hold the value from the start of the current drag, with -1 meaning
     * not yet read. ACTION_UP resets both, so each drag starts from the current system or window
     * value.
     */
    private var brightness: Float = -1f
    private var mVolume = -1
    //拖动位置时的位置
    private var mProgressSlideNewPosition: Long = -1
    //手势控制view
    private lateinit var centerView: View

    /*------------------------------header view-----------------------*/
    //全屏
    private var isFullScreen: Boolean = false

    //控制图层显示状态的变化
    val controlVisibleChangeObserval: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()

    /*--------------------fulscreen mode-----------------------*/
    //点击展开图标的回调
    private var expandClickListener: LivePannelView.ExpandClickListener? = null
    //点击返回的回调
    private var backClickListener: LivePannelView.BackClickListener? = null
    //通知cover消失的订阅者
    private var coverHideObserval: PublishProcessor<Int> = PublishProcessor.create<Int>()
    //控制图层是否显示
    private var flagControlVisible: Boolean = false;

    /**
     * Stays null until setPlayerView is called, and while it is null onTouchEvent returns false,
     * so no gesture is handled.
     */
    private var playerView: PlayBackPlayerView? = null

    fun setPlayerView(playerView: PlayBackPlayerView) {
        this.playerView = playerView
    }

    /**
     * These three flags are written by the enable* setters at the end of the class and read in
     * GestureListener.onScroll. All of them start enabled.
     */
    @Volatile
    private var enableBrightnessCtrl = true

    @Volatile
    private var enableVolumeCtrl = true

    @Volatile
    private var enableSeekCtrl = true

    /* ----------------------- touch & Scroll ----------------------- */
    private var coverHideDispos: Disposable? = null


    /**
     * Delegates to the two-argument constructor, so the init block also runs for this one after
     * super, and the inflated views exist before any setter is called.
     */
    constructor(context: Context) : this(context, null) {}

    init {
        centerView = LayoutInflater.from(context).inflate(R.layout.com_snddlive_view_gesture, this, false)
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mMaxVolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        mGestureDetector = GestureDetector(context, GestureListener())
        // The view is inflated with attachToRoot false and only attached here; setFulScreen and
        // initTitleAndExpandView below call findViewById on its children, so they must run after
        // this.
        addView(centerView)
        // At this point nothing has been laid out and rootflGesture's width is 0, so the
        // non-fullscreen right margin of the expand icon comes out as 0.
        setFulScreen(false)
        initTitleAndExpandView()
        // Debounce emits only after 2000 ms without a new value, and delay adds 3000 ms more, so
        // the panel hides about 5 s after the last touch. The work is moved to the main thread
        // because it touches views.
        coverHideDispos = coverHideObserval.debounce(2000L, TimeUnit.MILLISECONDS).delay(
                3000L, TimeUnit.MILLISECONDS
        ).observeOn(LiveRxSchedulers.MainThread.scheduler()).subscribe(Consumer<Int> {
            // Changes the same three things as onSingleTapUp (flag, panel visibility, published
            // state) so they stay in step.
            flagControlVisible = false
            findViewById<RelativeLayout>(R.id.gesturePannelRoot).setVisibility(View.INVISIBLE)
            controlVisibleChangeObserval.onNext(false)
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //重新开始控制图层的自动隐藏计时
        coverHideObserval.onNext(1)
        // Every touch restarts the hide timer first. Touches are refused while there is no player
        // or it is in SEEKLIVE; returning false leaves the event unconsumed.
        if (playerView == null || playerView?.playerStatus == IGCVideoPlayerView.IGCPlayStatus.SEEKLIVE) {
            return false
        }
        // When gestures are disabled the detector never sees the event, so taps and drags are not
        // recognized. The ACTION_UP that ends a drag reaches the code below only when the detector
        // returns false for it.
        if (isGestureEnable && mGestureDetector.onTouchEvent(event))
            return true

        // 处理手势结束
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                // Seeks only when a target is pending (non-negative) and differs from the current
                // position. For example, a drag that stored 42000 while the player is at 40000
                // seeks to 42000.
                if (mProgressSlideNewPosition - playerView!!.currentPosition != 0L && mProgressSlideNewPosition >= 0) {
                    playerView?.seekVideo(mProgressSlideNewPosition.toInt())
                    findViewById<LinearLayout>(R.id.llVideoProgressDialog).setVisibility(View.GONE)
                    findViewById<LinearLayout>(R.id.llControllerVolumeDialog).setVisibility(View.GONE)
                }
                // Resets everything on every ACTION_UP, so the next drag has no pending seek and
                // rereads volume and brightness.
                mProgressSlideNewPosition = -1
                mVolume = -1
                brightness = -1f
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 初始化全屏标题
     */
    private fun initTitleAndExpandView() {
        // Sends the opposite of the current mode to the listener; the icon and layout only change
        // when setFulScreen is called.
        findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).setOnClickListener {
            expandClickListener?.onExpandClickListener(!isFullScreen)
        }

        findViewById<ImageView>(R.id.imvPlayBackBack).setOnClickListener {
            backClickListener?.onBackClickListener()
        }
    }

    fun setExpandClickListener(expandClickListener: LivePannelView.ExpandClickListener) {
        this.expandClickListener = expandClickListener
    }


    fun setBackClickListener(backClickListener: LivePannelView.BackClickListener) {
        this.backClickListener = backClickListener
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        findViewById<IGCTextView>(R.id.tvSectionTitle).setText(title)
    }


    /**
     * 设置为全屏
     */
    fun setFulScreen(isFullScreen: Boolean) {
        // In fullscreen the icon sits against the right edge with no margin. Otherwise the margin
        // is 30% of rootflGesture's width, e.g. 300 px for a 1000 px root.
        this.isFullScreen = isFullScreen
        if (isFullScreen) {
            findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).setImageResource(R.drawable.selector_snddlive_live_close)
            val layoutParams = findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).setLayoutParams(layoutParams)
            layoutParams.rightMargin = 0
        } else {
            findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).setImageResource(R.drawable.selector_snddlive_live_expand)
            val layoutParams = findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            layoutParams.rightMargin = (findViewById<FrameLayout>(R.id.rootflGesture).getWidth() * 0.3).toInt()
            findViewById<ImageView>(R.id.rmvPlayBackExpandIcon).setLayoutParams(layoutParams)
        }
    }


    /**
     * Turns a horizontal drag fraction into a stored seek target. The span is the smaller of 100
     * and (total + 1 - current), times the fraction. With current 5000, total 10000 and fraction
     * 0.5: the span is 100, delta is 50 and the target is 5050. With current 30 and fraction -0.5:
     * the target -20 clamps to 0 and delta becomes -30.
     */
    private fun onProgressSlide(percent: Float) {
        val current = playerView?.currentPosition!!.toLong()
        val position: Long
        val duration = playerView?.getTotalDuration()?.toLong()!! + 1
        val width = Math.min(100, duration - current)
        val deltaMax = width * percent

        var delta = deltaMax.toLong()
        val newPosition = delta + current
        if (newPosition > duration) {
            position = duration
        } else if (newPosition <= 0) {
            position = 0
            delta = -current
        } else {
            position = newPosition
        }

        val dalta = delta.toInt()
        mProgressSlideNewPosition = position
        // The target is stored even for a zero delta, but the dialog only shows for a nonzero one.
        if (dalta != 0) showProgressSlide(dalta)
    }

    /**
     * Scales the fraction by the maximum index and adds it to the volume read at the drag's start,
     * then clamps to 0..mMaxVolume. With max 15, start 5 and fraction 0.4, the result is 6 + 5 =
     * 11. Since the base stays fixed, the fraction counts from where the drag began.
     */
    private fun onVolumeSlide(percent: Float) {
        if (mVolume == -1) {
            mVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (mVolume < 0) mVolume = Math.max(0, mVolume)
        }
        val index = (percent * mMaxVolume).toInt() + mVolume
        val volume = Math.min(Math.max(0, index), mMaxVolume)
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        showVolumeSlide(volume, mMaxVolume)
    }

    private fun onBrightnessSlide(percent: Float) {
        // Read once per drag. A value of 0 or below, which includes the -1 that means no window
        // override, becomes 0.5; tiny positive values are raised to 0.01.
        if (brightness < 0) {
            brightness = (getContext() as Activity).getWindow().getAttributes().screenBrightness
            if (brightness <= 0.00f) {
                brightness = 0.50f
            } else if (brightness < 0.01f) {
                brightness = 0.01f
            }
        }
        val lpa = (getContext() as Activity).getWindow().getAttributes()
        // Adds the fraction to the starting brightness and clamps to 0.01..1.0. A start of 0.5
        // with fraction 0.3 gives 0.8, shown as 80%. Writing the attributes back applies it to
        // this window only.
        lpa.screenBrightness = brightness + percent
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f
        }
        showBrightnessSlide((lpa.screenBrightness * 100).toInt())
        (getContext() as Activity).getWindow().setAttributes(lpa)
    }

    /**
     * The target text is the current position plus delta, not the stored target, shown over the
     * total; the icon follows the sign of delta. The second formatDuration argument is true when
     * getTotalDuration() is at least 3600.
     */
    private fun showProgressSlide(delta: Int) {
        centerView.setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.llVideoProgressDialog).setVisibility(View.VISIBLE)
        findViewById<ProgressBar>(R.id.pbVideoProgressDialogLoading).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivVideoProgressDialogTitle).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tvVideoProgressDialogMessage).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.llVideoProgressDialogButton).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.llControllerVolumeDialog).setVisibility(View.GONE)
        val total = Utils.formatDuration(playerView?.getTotalDuration()!!)
        val pos = playerView?.currentPosition!!
        val newPos = pos + delta
        val newPosStr = Utils.formatDuration(newPos, playerView?.getTotalDuration()!! >= 3600)
        findViewById<TextView>(R.id.tvVideoProgressDialogMessage).setText(
                String.format(
                        "%s/%s", newPosStr,
                        total
                )
        )
        if (delta > 0)
            findViewById<ImageView>(R.id.ivVideoProgressDialogTitle).setImageResource(R.drawable.bjplayer_ic_kuaijin)
        else
            findViewById<ImageView>(R.id.ivVideoProgressDialogTitle).setImageResource(R.drawable.bjplayer_ic_huitui)
    }

    @SuppressLint("SetTextI18n")
    private fun showVolumeSlide(vol: Int, maxVol: Int) {
        centerView.setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.llVideoProgressDialog).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.llControllerVolumeDialog).setVisibility(View.VISIBLE)
        // Integer division gives a whole percent, so 7 of 15 shows 46%; a zero result shows "off"
        // instead.
        val volume = vol * 100 / maxVol
        if (volume == 0) {
            findViewById<ImageView>(R.id.ivControllerVolume).setImageResource(R.drawable.bjplayer_ic_volume_off_white)
            findViewById<TextView>(R.id.tvControllerVolume).setText("off")
        } else {
            findViewById<ImageView>(R.id.ivControllerVolume).setImageResource(R.drawable.bjplayer_ic_volume_up_white)
            findViewById<TextView>(R.id.tvControllerVolume).setText("$volume%")
        }
        dismissDialogDelay()
    }

    @SuppressLint("SetTextI18n")
    private fun showBrightnessSlide(brightness: Int) {
        centerView.setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.llVideoProgressDialog).setVisibility(View.GONE)
        // Brightness reuses the volume dialog, with the brightness icon and a percentage.
        findViewById<LinearLayout>(R.id.llControllerVolumeDialog).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.ivControllerVolume).setImageResource(R.drawable.bjplayer_ic_brightness)
        findViewById<TextView>(R.id.tvControllerVolume).setText("$brightness%")
        dismissDialogDelay()
    }

    /**
     * Each call posts its own Runnable through a new Handler on the calling thread's looper.
     * Earlier posts are not removed, so the dialogs hide 2000 ms after the first of a run of
     * calls, and the next slide step shows them again.
     */
    private fun dismissDialogDelay() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                findViewById<LinearLayout>(R.id.llVideoProgressDialog).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llControllerVolumeDialog).setVisibility(View.GONE)
            }
        }, 2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the auto-hide subscription so its delayed hide does not run on a detached view.
        coverHideDispos?.dispose()
    }


    /**
     * Callbacks that receive taps from GestureListener after its own handling.
     */
    interface OnPlayerTapListener {
        fun onSingleTapUp(e: MotionEvent)
        fun onDoubleTap(e: MotionEvent)
    }

    /**
     * Inner class so it can read the layout's flags and views. Its per-drag choices are set on the
     * first onScroll after each onDown and stay fixed until the next onDown.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var firstScroll: Boolean = false
        private var horizontalScroll: Boolean = false//判断水平还是垂直滑动
        private var volumeSide: Boolean = false//判断左右边

        /**
         * GestureDetector only reports the later scroll and tap events if this returns true. It
         * also marks the next onScroll as the first of a new drag.
         */
        override fun onDown(e: MotionEvent): Boolean {
            firstScroll = true
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (playerTapListener != null) {
                playerTapListener?.onDoubleTap(e)
            }
            return super.onDoubleTap(e)
        }

        /**
         * Publishes the new state before flipping the flag. The hide timer is restarted only when
         * the panel is being shown.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            controlVisibleChangeObserval.onNext(!flagControlVisible)
            flagControlVisible = !flagControlVisible
            if (flagControlVisible) {
                findViewById<RelativeLayout>(R.id.gesturePannelRoot).setVisibility(View.VISIBLE)
                coverHideObserval.onNext(1)
            } else {
                findViewById<RelativeLayout>(R.id.gesturePannelRoot).setVisibility(View.INVISIBLE)
            }
            if (playerTapListener != null) {
                playerTapListener?.onSingleTapUp(e)
            }
            return true
        }

        override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
        ): Boolean {

            // Both distances are measured from e1, the down event, so they are totals for the
            // whole drag. mOldx is the upward distance and mOldy the leftward distance.
            val mOldX = e1.getX()
            val mOldY = e1.getY()
            val mOldx = mOldY - e2.getY()
            val mOldy = mOldX - e2.getX()
            if (firstScroll) {// 横向的距离变化大则调整进度，纵向的变化大则调整音量
                // Direction is fixed by the first step's deltas, with ties going to horizontal.
                // Side comes from the down point, where the right half means volume; if only one
                // of volume and brightness is enabled, the whole width controls it.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY)
                volumeSide = mOldX > width * 0.5f//是否在右边滑动
                if (enableVolumeCtrl && !enableBrightnessCtrl) {
                    volumeSide = true
                } else if (!enableVolumeCtrl && enableBrightnessCtrl) {
                    volumeSide = false
                }
                firstScroll = false
            }

            if (horizontalScroll) {
                if (enableSeekCtrl) {
                    // This is the rightward distance as a fraction of the width; dragging 200 px
                    // right on a 1000 px view gives 0.2.
                    onProgressSlide(-mOldy / width)
                }
            } else {
                // Clears both dialogs before the vertical slide shows its own.
                findViewById<LinearLayout>(R.id.llVideoProgressDialog).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llControllerVolumeDialog).setVisibility(View.GONE)
                // 纵向滑动距离占控件高度的比例
                val percent = mOldx / getHeight()
                // An upward drag of 150 px on a 600 px tall view gives a fraction of 0.25, which
                // raises the value. The enable flags are checked again on every step.
                if (volumeSide) {
                    if (enableVolumeCtrl)
                        onVolumeSlide(percent)
                } else {
                    if (enableBrightnessCtrl)
                        onBrightnessSlide(percent)
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * Used by layout inflation; the init block runs after super here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    // -----------------  处理消失-------------- /

    fun getDisposOfHideHolder(): Disposable? {
        return disposOfHideHolder
    }

    fun setDisposOfHideHolder(disposOfHideHolder: Disposable?) {
        this.disposOfHideHolder = disposOfHideHolder
    }

    private fun dimissCoverHolder() {
        if (null != disposOfHideHolder) {
            disposOfHideHolder!!.dispose()
        }
    }

    private var disposOfHideHolder: Disposable? = null

    /**
     * A change takes effect on the next scroll event. The choice of volume or brightness side is
     * recomputed only on the first scroll of the next drag.
     */
    fun enableVolumeGesture(enable: Boolean) {
        enableVolumeCtrl = enable
    }

    fun enableBrightnessGesture(enable: Boolean) {
        enableBrightnessCtrl = enable
    }

    fun enableSeekGesture(enable: Boolean) {
        enableSeekCtrl = enable
    }

}
