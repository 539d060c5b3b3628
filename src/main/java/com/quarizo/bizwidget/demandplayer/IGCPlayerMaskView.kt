/*
 * A touch overlay that sits above a video player view, turning drags into seek, volume and
 * brightness changes and hosting the projection, share and definition menus. Touches go from
 * onTouchEvent to the GestureDetector and on to PlayerGestureListener, which picks a mode on the
 * first scroll step and calls one of the slide handlers; these update a popup that a delayed hide
 * clears. The seek is held in mProgressSlideNewPosition and only applied on ACTION_UP, which also
 * resets the per-gesture base values to -1. Menu actions reach outside code through the public
 * PublishProcessor fields, and setPlayerView must be called before any gesture has an effect.
 */
package com.quarizo.bizwidget.demandplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.onClick
import com.quarizo.bizwidget.demandplayer.definition.IGCPlayerDefinitionBean
import com.quarizo.bizwidget.demandplayer.listener.IGCPlayerListener
import com.quarizo.bizwidget.demandplayer.screen.BJCenterViewRightScreen
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.landshare.LandShareClickListener
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.utils.rx.RxSubscribeHelper
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import io.reactivex.processors.PublishProcessor
import kotlinx.android.synthetic.main.view_igc_player_mask.view.*

class IGCPlayerMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    // The inflated mask layout, added as a child in init; the show* methods set it visible again.
    private lateinit var centerView: View
    private var mAudioManager: AudioManager? = null
    private var isGestureEnable: Boolean = false
    // Maximum STREAM_MUSIC index, read once in init; onVolumeSlide uses it as the scale and
    // showVolumeSlide divides by it.
    private var mMaxVolume: Int = 0
    private lateinit var mGestureDetector: GestureDetector
    // These hold the layout params of tv_screen_devic and tv_screen_load, taken in init;
    // initPortraitTop and initLandTop change them and assign them back.
    private var screenDevicParams: LinearLayout.LayoutParams? = null
    private var screenLoadParams: LinearLayout.LayoutParams? = null
    private var shareMenuClickListerner: LandShareClickListener? = null

    // Emits "single" each time the gesture detector reports a single tap up.
    var singleTabProcess: PublishProcessor<String> = PublishProcessor.create<String>()
    //是否能亮度控制
    @Volatile
    private var enableBrightnessCtrl = true
    //是否能音量控制
    @Volatile
    private var enableVolumeCtrl = true
    //是否能快进控制
    @Volatile
    private var enableSeekCtrl = true

    // -1 means "not read yet for this gesture": onVolumeSlide and onBrightnessSlide fill these in
    // on first use, and ACTION_UP resets all three. A negative seek position means no seek is
    // pending.
    private var mVolume = -1
    private var brightness = -1f
    private var mProgressSlideNewPosition = -1L


    // Set by setPlayerView; while playerView is null, onTouchEvent returns false and consumes
    // nothing.
    private var playerListener: IGCPlayerListener? = null
    private var playerView: IGCVideoPlayerAliView? = null
    // exitScrenProcess emits when btn_screen_exit is clicked, exitShareMenuProcess and
    // exitScreenMenuProcess when the menu backgrounds are clicked, and screenDeviceClick when a
    // projection device is picked.
    var exitScrenProcess: PublishProcessor<String> = PublishProcessor.create<String>()
    var exitShareMenuProcess: PublishProcessor<String> = PublishProcessor.create<String>()
    var exitScreenMenuProcess: PublishProcessor<String> = PublishProcessor.create<String>()
    var screenDeviceClick: PublishProcessor<LelinkServiceInfo> = PublishProcessor.create<LelinkServiceInfo>()
    // Re-emits every selection made in definitionView; the subscription is made in initDefinition.
    var definitionObserval: PublishProcessor<IGCPlayerDefinitionBean> = PublishProcessor.create<IGCPlayerDefinitionBean>()
    fun setPlayerView(playerView: IGCVideoPlayerAliView, playerListener: IGCPlayerListener) {
        this.playerView = playerView
        this.playerListener = playerListener
    }


    // The layout is inflated unattached, then added with addView; the synthetic lookups such as
    // tv_screen_devic search this view's children, so the layout-param reads and init* calls must
    // come after addView. The !! on mAudioManager relies on the apply block having set it.
    init {
        centerView = LayoutInflater.from(context).inflate(R.layout.view_igc_player_mask, this, false)
                .apply {
                    mAudioManager = context.getSystemService(
                            Context.AUDIO_SERVICE) as AudioManager
                }
        mMaxVolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        mGestureDetector = GestureDetector(context, PlayerGestureListener())
        addView(centerView)
        screenDevicParams = (tv_screen_devic.layoutParams) as LinearLayout.LayoutParams
        screenLoadParams = (tv_screen_load.layoutParams) as LinearLayout.LayoutParams
        initShareMenu()
        initSceenMenu()
        initPortraitTop()
        initDefinition()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 未设置播放器或处于seekLive状态时手势直接不响应
        if (playerView == null || playerView?.getPlayerState() == IGCVideoPlayerView.IGCPlayStatus.SEEKLIVE) {
            return false
        }
        // The detector is only consulted when isScreen() returns exactly false; a null listener
        // also skips it. Gestures also stay off until setGestureEnable(true).
        if (playerListener?.isScreen() == false) {
            // 优先判断滑动手势
            if (isGestureEnable && mGestureDetector.onTouchEvent(event))
                return true
        }
        // 抬起手指处理seekTo逻辑
        val eventaction = event.action and MotionEvent.ACTION_MASK
        // On finger up a pending seek is applied, but only if it is set and differs from the
        // current position; for example, a pending 100 with current 50 seeks to 100 and hides both
        // panels.
        when (eventaction) {
            MotionEvent.ACTION_UP -> {
                if (mProgressSlideNewPosition - playerView!!.getCurrentPosition() != 0L && mProgressSlideNewPosition >= 0) {
                    playerView?.seekTo(mProgressSlideNewPosition.toInt())
                    layout_video_progress.visibility = View.GONE
                    layout_volume.visibility = View.GONE
                }
                // The resets make the next gesture read a fresh volume and brightness base and
                // start with no pending seek.
                mProgressSlideNewPosition = -1
                mVolume = -1
                brightness = -1f
            }
        }
        return super.onTouchEvent(event)
    }
    // percent is the horizontal drag from the gesture start divided by the view width, positive to
    // the right. The current position is unchanged until ACTION_UP, so each call computes from the
    // same base. With position 30 and percent -0.8, deltaMax is 30, delta is -24 and newPosition
    // is 6.
    private fun onProgressSlide(percent: Float) {
        val position = playerView?.getCurrentPosition()!!.toLong()
        val duration = playerView?.totalDuration()!! + 1L
        // The seek step is capped at 100 position units or at the remaining length in the slide
        // direction, whichever is smaller. With position 50, duration 1000 and percent 0.5,
        // deltaMax is 100, delta is 50 and newPosition is 100.
        val deltaMax = if (percent < 0) Math.min(100L, position) else Math.min(100L, duration - position)
        var delta = (deltaMax * percent).toLong()
        var newPosition = delta + position
        if (newPosition > duration) {
            newPosition = duration
        } else if (newPosition <= 0) {
            // When clamped to 0, delta becomes -position, so the popup shows the target landing
            // exactly at the start.
            newPosition = 0
            delta = -position
        }
        val showDelta = delta.toInt()
        mProgressSlideNewPosition = newPosition
        // A drag too small to move at least one unit leaves the popup untouched, but the pending
        // position is still stored.
        if (showDelta != 0) {
            showProgressSlide(showDelta)
        }
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    private fun onVolumeSlide(percent: Float) {
        // The base volume is fixed for the whole gesture, because percent is the total drag rather
        // than a step. With mMaxVolume 15, a base of 5 and percent 0.4, index is 6 + 5 = 11; with
        // percent -0.5, -7 + 5 gives -2, clamped to 0.
        if (mVolume == -1) {
            mVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (mVolume < 0)
                mVolume = 0
        }
        var index = (percent * mMaxVolume).toInt() + mVolume //计算手指滑动的距离需要转换成多少音量
        if (index > mMaxVolume)
            index = mMaxVolume
        else if (index < 0)
            index = 0
        // Flags 0: the volume changes without the system volume UI.
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
        showVolumeSlide(index, mMaxVolume)
    }

    /**
     * 滑动改变亮度
     *
     * @param percent
     */
    private fun onBrightnessSlide(percent: Float) {
        // A negative screenBrightness means the window follows the system setting; the start value
        // is then 0.5. A value in (0, 0.01) is raised to 0.01. This code requires the view's
        // context to be an Activity.
        if (brightness < 0) {
            brightness = (context as Activity).window.attributes.screenBrightness
            if (brightness <= 0.00f)
                brightness = 0.5f
            if (brightness < 0.01f)
                brightness = 0.01f
        }
        val lpa = (context as Activity).window.attributes
        // From a base of 0.5, a drag of 0.3 of the height gives 0.8, shown as 80%. The result is
        // clamped to [0.01, 1.0] and written back to the window.
        lpa.screenBrightness = brightness + percent
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f
        else if (lpa.screenBrightness < 0.01f) lpa.screenBrightness = 0.01f
        showBrightnessSlide((lpa.screenBrightness*100).toInt())
        (context as Activity).window.attributes = lpa
    }

    /**
     * 显示播放进度
     * @param delta
     */
    private fun showProgressSlide(delta: Int) {
        // Unlike the volume and brightness popups, this one gets no delayed hide; it is hidden on
        // ACTION_UP once a seek is applied. The text shows the target position over the total
        // duration.
        centerView.visibility = View.VISIBLE
        layout_video_progress.visibility = View.VISIBLE
        iv_video_progress_speed_reverse.visibility = View.VISIBLE
        tv_video_progress_value.visibility = View.VISIBLE
        layout_volume.visibility = View.GONE
        val durationStr = com.baijiahulian.player.utils.Utils.formatDuration(playerView?.totalDuration()!!)
        val newPositionStr = com.baijiahulian.player.utils.Utils.formatDuration((playerView?.getCurrentPosition()!!) + delta, playerView?.totalDuration()!! >= 3600)
        tv_video_progress_value.text = String.format("%s/%s", newPositionStr, durationStr)
        // A positive delta uses the forward icon; zero or negative uses the backward icon.
        if (delta > 0) {
            iv_video_progress_speed_reverse.setImageResource(R.drawable.bjplayer_ic_kuaijin)
        } else {
            iv_video_progress_speed_reverse.setImageResource(R.drawable.bjplayer_ic_huitui)
        }
    }


    /**
     * 显示音量进度
     * @param volume
     * @param maxVolume
     */
    @SuppressLint("SetTextI18n")
    private fun showVolumeSlide(volume: Int, maxVolume: Int) {
        centerView.visibility = View.VISIBLE
        layout_video_progress.visibility = View.GONE
        layout_volume.visibility = View.VISIBLE
        // Integer percent of the maximum, for example 11 of 15 gives 73; 0 is shown as "off".
        val index = volume * 100 / maxVolume
        if (index == 0) {
            iv_volume_icon.setImageResource(R.drawable.bjplayer_ic_volume_off_white)
            tv_volume_value.text = "off"
        } else {
            iv_volume_icon.setImageResource(R.drawable.bjplayer_ic_volume_up_white)
            tv_volume_value.text = "$index%"
        }
        dismissDialogDelay()
    }
    /**
     * 显示亮度进度
     * @param brightness
     */
    @SuppressLint("SetTextI18n")
    private fun showBrightnessSlide(brightness: Int) {
        centerView.visibility = View.VISIBLE
        layout_video_progress.visibility = View.GONE
        layout_volume.visibility = View.VISIBLE
        iv_volume_icon.setImageResource(R.drawable.bjplayer_ic_brightness)
        tv_volume_value.text = "$brightness%"
        dismissDialogDelay()
    }

    /**
     * 隐藏
     */
    private fun dismissDialogDelay() {
        // The Handler is bound to the calling thread's looper, which is the UI thread for touch
        // events. Posts are never removed, so the panels hide 2000 ms after the earliest post even
        // while a slide continues; the next scroll event shows them again.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                layout_video_progress.visibility = View.GONE
                layout_volume.visibility = View.GONE
            }
        }, 2000)
    }


    fun isGestureEnable(): Boolean {
        return isGestureEnable
    }

    fun setGestureEnable(gestureEnable: Boolean) {
        this.isGestureEnable = gestureEnable
    }

    // These switches are read by onScroll on each scroll event, so a change takes effect within
    // the current gesture.
    fun enableVolumeGesture(enable: Boolean) {
        this.enableVolumeCtrl = enable
    }

    fun enableBrightnessGesture(enable: Boolean) {
        this.enableBrightnessCtrl = enable
    }

    fun enableSeekGesture(enable: Boolean) {
        this.enableSeekCtrl = enable
    }


    // 0 selects the portrait layout; any other value selects landscape.
    fun setOrientation(orientation: Int) {
        if (orientation == 0) {
            initPortraitTop()
        } else {
            initLandTop()
        }
    }


    // Places the projection device label just below the status bar. Assigning the params back
    // makes the views lay out again.
    fun initPortraitTop() {
        (screenDevicParams)?.apply {
            topMargin = getStatusBarHeight() + SizeUtils.dp2px(5f)
            width = SizeUtils.dp2px(180f)
            height = SizeUtils.dp2px(30f)
        }

        screenLoadParams?.apply {
            topMargin = SizeUtils.dp2px(4f)
            bottomMargin = SizeUtils.dp2px(16f)
        }
        tv_screen_devic.layoutParams = screenDevicParams
        tv_screen_load.layoutParams = screenLoadParams
        tv_screen_devic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        tv_screen_load.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    fun initLandTop() {
        (screenDevicParams)?.apply {
            topMargin = SizeUtils.dp2px(89f)
            width = SizeUtils.dp2px(360f)
            height = SizeUtils.dp2px(60f)
        }

        screenLoadParams?.apply {
            topMargin = SizeUtils.dp2px(10f)
            bottomMargin = SizeUtils.dp2px(50f)
        }
        tv_screen_devic.layoutParams = screenDevicParams
        tv_screen_load.layoutParams = screenLoadParams
        tv_screen_devic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        tv_screen_load.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }


    // Reads the platform status_bar_height dimension; if the identifier is not found, it falls
    // back to 24dp converted to pixels.
    fun getStatusBarHeight(): Int {
        var result = 0
        val identifier = rootView.context.resources.getIdentifier("status_bar_height", "dimen", "android");

        result = if (identifier != 0) {
            rootView.context.resources.getDimensionPixelSize(identifier)
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, rootView.context.resources.displayMetrics).toInt();
        }
        return result
    }


    // Sorts each gesture into seek, volume or brightness on its first scroll event and keeps that
    // choice until the next onDown.
    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {
        private var firstTouch: Boolean = false
        private var volumeControl: Boolean = false
        private var toSeek: Boolean = false

        override fun onDown(e: MotionEvent): Boolean {

            // Returning true from onDown is what makes GestureDetector deliver the later scroll
            // and tap callbacks of the gesture.
            firstTouch = true
            return true
        }

        /**
         * 双击
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return super.onDoubleTap(e)
        }


        override fun onSingleTapUp(e: MotionEvent): Boolean {
            singleTabProcess.onNext("single")
            return true
        }
        /**
         * 滑动
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // x and y are measured from the down event, not from the previous step, so the
            // handlers get a running total for the gesture.
            val mOldX = e1.x
            val mOldY = e1.y
            val y = e2.y - mOldY
            val x = mOldX - e2.x
            if (firstTouch) {
                // The mode is chosen from the first scroll step, and a tie goes to seek. A start
                // in the right half means volume and the left half brightness, unless only one of
                // the two is enabled, which then wins on either side.
                toSeek = Math.abs(distanceX.toDouble()) >= Math.abs(distanceY.toDouble())
                volumeControl = mOldX > width * 0.5f

                if (enableVolumeCtrl && !enableBrightnessCtrl) {
                    volumeControl = true
                } else if (!enableVolumeCtrl && enableBrightnessCtrl) {
                    volumeControl = false
                }
                firstTouch = false
            }
            if (toSeek) {
                if (enableSeekCtrl)
                    onProgressSlide(-x / width)
            } else {
                // Both panels are hidden first; the volume or brightness handler shows the
                // matching one again.
                layout_video_progress.visibility = View.GONE
                layout_volume.visibility = View.GONE
                // Dragging up gives a positive percent; a drag over the full view height equals
                // ±1.
                val percent = -y / height
                if (volumeControl) {
                    if (enableVolumeCtrl) {
                        onVolumeSlide(percent)
                    }
                } else {
                    if (enableBrightnessCtrl)
                        onBrightnessSlide(percent)
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    private fun initSceenMenu() {
        // A click on the menu background closes the menu and tells subscribers; picking a device
        // closes it and forwards the device info.
        layout_projection_screen.setOnClickListener { view ->
            setScreenMenuVisable(false)
            exitScreenMenuProcess.onNext("exit projection ")
        }
        projection_screen_view?.initView(rootView.context, true)
        projection_screen_view.setDeviceClcikListener(object : BJCenterViewRightScreen.ScreenDeviceClickListener {
            override fun onDeviceClick(info: LelinkServiceInfo?) {
                setScreenMenuVisable(false)
                screenDeviceClick.onNext(info)
            }

        })
        projection_screen_view.setCloseProjectionScreenListener(object : BJCenterViewRightScreen.CloseProjectionScreenListener {
            override fun onCloseProjectionScreen() {
                setScreenMenuVisable(false)
            }
        })
        // Hides the "projecting" layout and emits "exit" for the outside code to end projection.
        btn_screen_exit.onClick { view ->
            setProjectionSuccessVisible(false)
            exitScrenProcess.onNext("exit")
        }
    }


    // Showing the menu also starts a device search before the slide-in animation.
    fun setScreenMenuVisable(visable: Boolean) {
        if (visable) {
            projection_screen_view.searchLeboDevice(true)
            setAnimationVisible(layout_projection_screen)
        } else {
            setAnimationGone(layout_projection_screen)
        }
    }

    fun setProjectionSuccessVisible(visable: Boolean) {
        if (visable) {
            layout_projection_success.visibility = View.VISIBLE
        } else {
            layout_projection_success.visibility = View.GONE
        }
    }

    fun updataDeviceName(info: LelinkServiceInfo) {
        // Shows the device name wrapped in double quotes.
        tv_screen_devic.text = "\"" + info.name + "\""
    }

    // Reports the "projecting" layout, not the device menu.
    fun getScreenVisible(): Boolean {
        return layout_projection_success.visibility == View.VISIBLE
    }

    private fun initShareMenu() {
        layout_share_menu.setOnClickListener { view ->
            setShareMenuVisible(false)
            exitShareMenuProcess.onNext("exit share menu")
        }
        // Each share callback closes the menu first and then forwards to the outside listener, or
        // does nothing if none is set.
        land_share_view?.setListener(object : LandShareClickListener {
            override fun onShareWeiBo(view: View?) {
                setShareMenuVisible(false)
                shareMenuClickListerner?.onShareWeiBo(view)
            }

            override fun onShareWeChat(view: View) {
                setShareMenuVisible(false)
                shareMenuClickListerner?.onShareWeChat(view)
            }

            override fun onShareWeChatPYQ(view: View) {
                setShareMenuVisible(false)
                shareMenuClickListerner?.onShareWeChatPYQ(view)
            }

            override fun onShareQQ(view: View) {
                setShareMenuVisible(false)
                shareMenuClickListerner?.onShareQQ(view)
            }

            override fun onShareQQSpace(view: View) {
                setShareMenuVisible(false)
                shareMenuClickListerner?.onShareQQSpace(view)
            }

        })
    }

    fun getShareMenuClickListerner(): LandShareClickListener? {
        return shareMenuClickListerner
    }

    fun setShareMenuClickListerner(shareMenuClickListerner: LandShareClickListener) {
        this.shareMenuClickListerner = shareMenuClickListerner
    }

    fun setShareMenuVisible(isVisible: Boolean) {
        if (isVisible) {
            setAnimationVisible(layout_share_menu)
        } else {
            setAnimationGone(layout_share_menu)
        }
    }

    // Slides the view in from its own width to the right over 500 ms. A view that has not been
    // laid out has width 0 and appears without moving.
    private fun setAnimationVisible(view: View) {
        view.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
                view.width.toFloat(), 0f, 0f, 0f)
        translateAnimation.setDuration(500)
        translateAnimation.setAnimationListener(ClearOnAnimationEndListener(view))
        view.animation = translateAnimation
    }

    private fun setAnimationGone(view: View) {
        // Slides from the current position out to the right by the view's width.
        val translateAnimation = TranslateAnimation(0f, view.width.toFloat(), 0f, 0f)
        translateAnimation.setDuration(400)
        // HideOnAnimationEndListener receives the view and hides it when the animation ends,
        // since visibility is not changed here.
        translateAnimation.setAnimationListener(HideOnAnimationEndListener(view))
        view.startAnimation(translateAnimation)
    }

    // The definition picker uses the same slide-in and slide-out as the other menus.
    fun setDefinitionVisible(isVisible: Boolean) {
        if (isVisible) {
            setAnimationVisible(definitionView)
        } else {
            setAnimationGone(definitionView)
        }
    }

    private fun initDefinition() {
        // The data is set up before subscribing, and every selection is forwarded to this view's
        // own definitionObserval, so outside code subscribes here and not on definitionView.
        definitionView.initData()
        RxSubscribeHelper.subscribe(definitionView.definitionObserval) { definitionBean -> definitionObserval.onNext(definitionBean) }

    }


}
