/*
 * Drives the on-screen controls shown while video is cast to another device. It wires click and
 * seek handlers onto a layout reached through QueryCopy, sends user actions to a bound
 * IPlayerScreenContact.IPlayer or to an IDDVideoPlayView handler, and shows the state pushed back
 * through the ScreenView interface. Duration and position arrive through setDuration and
 * setCurrentPosition; both feed updateVideoProgress, which refreshes the time labels and the
 * percentage seek bar. setOrientation keeps mCurrentOrigin in step with the screen and switches
 * between portrait and landscape sizing, which changes layout params captured once in init. Share
 * and device menus slide in and out horizontally and hide the surrounding controls while open.
 */
package com.quarizo.complive.widgets.ddvideoplayer.covers

import android.content.res.Configuration
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.baijiahulian.player.utils.NetUtils
import com.baijiahulian.player.utils.Utils
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.complive.AppResourceIds.Drawables
import com.quarizo.complive.AppResourceIds.ViewIds
import com.quarizo.complive.contract.IPlayerScreenContact
import com.quarizo.bizwidget.demandplayer.screen.BJCenterViewRightScreen
import com.quarizo.libwidget.landshare.LandShareClickListener
import com.quarizo.libwidget.landshare.LandShareView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.luojilab.netsupport.autopoint.AutoPointHelper

/**
 * Takes the root view of the casting controls, and every lookup goes through document. Each id
 * used in init must exist under screenView with the expected view type, or the casts there throw
 * during construction. The play, seek, orientation and exit controls only act after onBind has
 * supplied a player.
 */
class BJScreenViewPresenterCopy(private val screenView: View) : IPlayerScreenContact.ScreenView {

    /**
     * Set by onBind. While it is null, each player call in this class is skipped.
     */
    private var mPlayer: IPlayerScreenContact.IPlayer? = null

    private val document: QueryCopy


    /**
     * 操作handler
     */

    private var mActionHandler: IDDVideoPlayView? = null


    /**
     * Used both to format the labels and to scale the seek bar. While it is 0 the bar stays at 0,
     * and any drag seeks to 0.
     */
    private var mDuration: Int = 0
    private var mCurrentPosition: Int = 0
    private var isSeekBarDraggable = true
    /**
     * Holds 1 in landscape and 0 in portrait, the reverse of the argument setOrientation takes. It
     * decides which labels updateVideoProgress fills and whether the frame label and frame switch
     * react.
     */
    private var mCurrentOrigin: Int = 0
    /**
     * Shown in screen_duration_tx only in landscape; setmCurrentFrame replaces it.
     */
    private var mCurrentFrame: String = "720P"
    private var bjScreenMenu: BJCenterViewRightScreen? = null

    private var bjShareViewMenu: LandShareView? = null
    private var shareMenuClickListerner: LandShareClickListener? = null

    /**
     * Captured once in init and changed in place by initPortraitTop and initLandTop. Those methods
     * then assign the params back to the views so they lay out again.
     */
    private var screenDevicParams: LinearLayout.LayoutParams? = null
    private var screenLoadParams: LinearLayout.LayoutParams? = null
    private var middleParams: RelativeLayout.LayoutParams? = null
    private lateinit var mSeekBar: SeekBar

    var screen_devic: TextView? = null
    var screen_load: TextView? = null
    var screenExit: ImageView? = null


    init {
        document = QueryCopy.with(screenView)

        document.id(ViewIds.ll_screen_progress).visibility(View.VISIBLE)

        document.id(ViewIds.bjplayer_top_title_tv).visibility(View.GONE)
        document.id(ViewIds.bjplayer_top_back_vertical_btn).visibility(View.VISIBLE)
        document.id(ViewIds.bjplayer_top_title_tv).visibility(View.VISIBLE)
        // Must be assigned before updateVideoProgress two lines down, which sets its progress and
        // would otherwise read an uninitialised lateinit.
        mSeekBar = document.id(ViewIds.screen_seekbar).view() as SeekBar

        // Runs while mCurrentOrigin is still 0, so the labels start in the portrait format. On a
        // landscape screen they keep that format until the next duration or position update.
        updateVideoProgress()
        document.id(ViewIds.screen_video_player_btn).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //是否播放中
                AutoPointHelper.getInstance().trackClick(v)
                val isPlaying = mPlayer?.isScreenPlaying() ?: return
                // Does nothing if no player is bound yet.
                if (isPlaying) {
                    mPlayer?.pauseScreenVideo()
                    // The icon is updated right after the command, without waiting for the player
                    // to report back through setIsPlaying.
                    setIsPlaying(false)
                } else {
                    mPlayer?.playScreenVideo()
                    setIsPlaying(true)
                }

            }
        })

        document.id(ViewIds.bjplayer_top_title_screen_tv).gone()
        document.id(ViewIds.bjplayer_top_title_screen_tv).drawable(Drawables.bj_tv_screen_play_yellow)
        //进度相关
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Set only by onStartTrackingTouch, so a seek is sent only for touch drags and not for
            // progress set in code.
            internal var userTouch: Boolean = false

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                this.userTouch = true
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AutoPointHelper.getInstance().trackClick(seekBar)
                if (this.userTouch) {
                    // Progress is read as a percentage. With progress 25 and mDuration 3600 the
                    // seek goes to 900; integer division drops any remainder.
                    val position = seekBar.progress * mDuration / 100

                    mPlayer?.seekScreenVideo(position)
                }
                this.userTouch = false
            }
        })

        mSeekBar.setOnTouchListener { view, motionEvent ->
            var res = false
            // Returning true consumes the touch, so the SeekBar never receives it. The bar moves
            // only when NetUtils reports a network type above 1 and setSeekBarDraggable has not
            // turned dragging off.
            if (NetUtils.getNetworkType(view.context) > 1 && isSeekBarDraggable) {
                res = false
            } else {
                res = true
            }
            // A blocked touch is still tracked once, when the finger lifts.
            if (res && motionEvent.action == MotionEvent.ACTION_UP) {
                AutoPointHelper.getInstance().trackClick(view)
            }
            res
        }


        //横竖屏切换
        document.id(ViewIds.screen_orientation_switch_btn).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (mPlayer != null) {
                    mPlayer?.switchOrientation()
                }
            }
        })

        document.id(ViewIds.bjplayer_duration_tx).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                // Frame switching responds only in landscape, where mCurrentOrigin is 1, and needs
                // a handler set through setmActionHandler.
                if (mCurrentOrigin != 0 && mActionHandler != null) {
                    mActionHandler?.onFrameSwitch()
                }
            }
        })
        document.id(ViewIds.screenExit).clicked(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (mPlayer != null) {
                    // Stopping the cast goes straight to the player; no view state is changed
                    // here.
                    mPlayer!!.stopScreen()
                }
            }
        })


        document.id(ViewIds.bjplayer_top_title_screen_tv).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                // The progress, middle and top bars are hidden before the handler is called.
                // Clicking the device menu's container brings them back.
                showhideTopMiddleAndBottom(false)
                if (null != mActionHandler)
                    mActionHandler!!.onPlayScreen()
            }
        })

        //点击分享按钮
        document.id(ViewIds.bjplayer_top_title_share_tv).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                // Hides the same bars as the casting button; the share menu's handlers show them
                // again when it closes.
                showhideTopMiddleAndBottom(false)
                if (mActionHandler != null) {
                    mActionHandler?.onShare()
                }
            }
        })

        document.id(ViewIds.bjplayer_top_back_vertical_btn).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                // Behaves like the orientation switch: it only asks the player to switch
                // orientation.
                if (mPlayer != null) {
                    mPlayer!!.switchOrientation()
                }
            }
        })

        //初始化 变量

        screenDevicParams = document.id(ViewIds.screen_devic).view().layoutParams as LinearLayout.LayoutParams
        screenLoadParams = document.id(ViewIds.screen_load).view().layoutParams as LinearLayout.LayoutParams
        middleParams = document.id(ViewIds.ll_screen_middle).view().layoutParams as RelativeLayout.LayoutParams
        // Kept as fields so both orientation layouts can resize their text.
        screen_devic = document.id(ViewIds.screen_devic).view() as TextView
        screen_load = document.id(ViewIds.screen_load).view() as TextView
        screenExit = document.id(ViewIds.screenExit).view() as ImageView

        // The menus are wired before setOrientation below, whose portrait branch hides both menu
        // containers.
        initShareMenu()
        initSceenMenu()

        // Maps the configuration to setOrientation's code: 0 for landscape, and 1 for every other
        // value, including undefined.
        if (screenView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(orientation = 0)
        } else {
            setOrientation(orientation = 1)
        }

    }


    /**
     * Portrait sizing puts the device label below the status bar plus 5dp. At density 2 with the
     * 24dp fallback, the top margin is 48 + 10 = 58px. The label is 180x30dp, and both labels use
     * 14dp text.
     */
    fun initPortraitTop() {
        if (null != this.screenDevicParams) {
            this.screenDevicParams!!.topMargin = getStatusBarHeight() + SizeUtils.dp2px(5f)
        }
        if (null != this.screenDevicParams) {
            this.screenDevicParams!!.width = SizeUtils.dp2px(180f)
        }
        if (null != this.screenDevicParams) {
            this.screenDevicParams!!.height = SizeUtils.dp2px(30f)
        }
        if (null != this.screenLoadParams) {
            this.screenLoadParams!!.topMargin = SizeUtils.dp2px(4f)
        }
        if (null != this.screenLoadParams) {
            this.screenLoadParams!!.bottomMargin = SizeUtils.dp2px(16f)
        }

        document.id(ViewIds.screen_devic).view().layoutParams = this.screenDevicParams
        document.id(ViewIds.screen_load).view().layoutParams = this.screenLoadParams
        if (null != this.screen_devic) {
            this.screen_devic!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        if (null != this.screen_load) {
            this.screen_load!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
    }

    /**
     * Landscape sizing anchors the middle block below screen_top_view and enlarges the labels to
     * 360x60dp with 16dp text. The BELOW rule is added to the same params object on each call, and
     * initPortraitTop leaves it in place.
     */
    fun initLandTop() {
        if (null != this.middleParams) {
            this.middleParams!!.addRule(RelativeLayout.BELOW, ViewIds.screen_top_view)
        }
        document.id(ViewIds.ll_screen_middle).view().layoutParams = this.middleParams
        if (null != this.screenDevicParams) {
            this.screenDevicParams!!.topMargin = SizeUtils.dp2px(9f)
        }
        if (null != this.screenDevicParams) {
            this.screenDevicParams!!.width = SizeUtils.dp2px(360f)
        }
        if (null != this.screenDevicParams) {
            this.screenDevicParams!!.height = SizeUtils.dp2px(60f)
        }
        if (null != this.screenLoadParams) {
            this.screenLoadParams!!.topMargin = SizeUtils.dp2px(10f)
        }
        if (null != this.screenLoadParams) {
            this.screenLoadParams!!.bottomMargin = SizeUtils.dp2px(50f)
        }

        document.id(ViewIds.screen_devic).view().layoutParams = this.screenDevicParams
        document.id(ViewIds.screen_load).view().layoutParams = this.screenLoadParams
        if (null != this.screen_devic) {
            this.screen_devic!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        if (null != this.screen_load) {
            this.screen_load!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
    }

    /**
     * Only stores the player and redraws nothing, so the labels keep whatever was last pushed.
     */
    override fun onBind(olayer: IPlayerScreenContact.IPlayer) {
        mPlayer = olayer
    }

    /**
     * The SeekBar touch listener reads this on every touch, so a change applies from the next
     * gesture.
     */
    override fun setSeekBarDraggable(dragger: Boolean) {
        isSeekBarDraggable = dragger
    }

    /**
     * The name is wrapped in double quotes, so a device named Living Room is shown with quotes
     * around it.
     */
    override fun setScreenDeviceName(deviceName: String) {
        document.id(ViewIds.screen_devic).text("\"" + deviceName + "\"")
    }

    /**
     * This setter and setCurrentPosition both store their value and redraw everything through
     * updateVideoProgress, so the order in which they are called does not matter.
     */
    override fun setDuration(duration: Int) {
        mDuration = duration
        updateVideoProgress()
    }


    override fun setCurrentPosition(position: Int) {
        mCurrentPosition = position
        updateVideoProgress()
    }

    /**
     * Only swaps the icon; playback is controlled through the player.
     */
    override fun setIsPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            document.id(ViewIds.screen_video_player_btn).drawable(Drawables.ic_video_player_btn_pause)
        } else {
            document.id(ViewIds.screen_video_player_btn).drawable(Drawables.ic_video_player_btn_play)
        }
    }

    override fun onBufferingUpdate(percent: Int) {
    }

    /**
     * An argument of 0 means landscape, and any other value means portrait. Landscape shows the
     * top bar and hides the switch button and the duration label. Portrait reverses that and also
     * hides both menus without animation. Labels are not reformatted here; they switch to the new
     * mode on the next updateVideoProgress call.
     */
    override fun setOrientation(orientation: Int) {
        if (orientation == 0) {//横屏
            mCurrentOrigin = 1
            document.id(ViewIds.screen_orientation_switch_btn).drawable(Drawables.icon_exit_full_screen)
            document.id(ViewIds.screen_top_view).visibility(View.VISIBLE)
            document.id(ViewIds.screen_orientation_switch_btn).invisible()
            document.id(ViewIds.screen_current_pos_tx).visible()
            document.id(ViewIds.screen_duration_tx).gone()
            initLandTop()
        } else {
            mCurrentOrigin = 0
            document.id(ViewIds.screen_orientation_switch_btn).drawable(Drawables.icon_full_screen)
            document.id(ViewIds.screen_top_view).visibility(View.GONE)
            document.id(ViewIds.screen_orientation_switch_btn).visible()
            document.id(ViewIds.screen_current_pos_tx).visible()
            document.id(ViewIds.screen_duration_tx).visible()
            document.id(ViewIds.rlShareMenu).invisible()
            document.id(ViewIds.rlScreenMenu).invisible()
            initPortraitTop()
        }
    }


/**
 * Toggles only the top bar, unlike showhideTopMiddleAndBottom.
 */
fun setTopVisable(isVisible:Boolean){
    if(isVisible){
        document.id(ViewIds.screen_top_view).visibility(View.VISIBLE)
    }else{
        document.id(ViewIds.screen_top_view).visibility(View.GONE)
    }
}

    /**
     * Fills the combined label and the mode-specific labels, then sets the bar. For example,
     * position 900 of 3600 gives progress 900*100/3600 = 25. A zero duration forces progress to 0
     * so there is no division by zero. The second formatDuration argument is true once mDuration
     * reaches 3600.
     */
    private fun updateVideoProgress() {
        val totalText = Utils.formatDuration(mDuration)
        val positionText = Utils.formatDuration(mCurrentPosition, mDuration >= 3600)
        document.id(ViewIds.screen_current_pos_tx).text(positionText)
        document.id(ViewIds.screen_current_pos_duration_tx).text(String.format("%s/%s", positionText, totalText))
        // Portrait shows position and total in separate labels. Landscape puts position/total in
        // one label and the frame name in the other.
        if (mCurrentOrigin == 0) {
            document.id(ViewIds.screen_current_pos_tx).text(positionText)
            document.id(ViewIds.screen_duration_tx).text(totalText)
        } else {
            document.id(ViewIds.screen_current_pos_tx).text(String.format("%s/%s", positionText, totalText))
            document.id(ViewIds.screen_duration_tx).text(mCurrentFrame + "");
        }
        mSeekBar.progress = if (mDuration != 0) mCurrentPosition * 100 / mDuration else 0
    }

    override fun setVisible(isVisible: Boolean) {
        // Uses GONE, so the whole control layer also stops taking layout space when hidden.
        document.contentView().visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun getScreenViewVisable(): Int {
        return document.contentView().visibility
    }

    fun getmActionHandler(): IDDVideoPlayView? {
        return mActionHandler
    }

    fun setmActionHandler(mActionHandler: IDDVideoPlayView) {
        this.mActionHandler = mActionHandler
    }

    fun getmCurrentFrame(): String {
        return mCurrentFrame
    }

    fun setmCurrentFrame(mCurrentFrame: String) {
        this.mCurrentFrame = mCurrentFrame
        // In portrait the value is only stored. It appears once landscape mode reformats the
        // labels.
        if (mCurrentOrigin != 0) {
            document.id(ViewIds.screen_duration_tx).text(mCurrentFrame + "")
        }
    }

    fun setShareButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            document.id(ViewIds.bjplayer_top_title_share_tv).visible()
        } else {
            // INVISIBLE keeps the button's space, so the top bar does not shift.
            document.id(ViewIds.bjplayer_top_title_share_tv).invisible()
        }
    }

    /**
     * Opening makes the container visible before the slide. Closing leaves it visible until
     * setAnimationGone's slide-out ends.
     */
    fun setShareMenuVisible(isVisible: Boolean) {
        if (isVisible) {
            document.id(ViewIds.rlShareMenu).visible()
            setAnimationVisible(ViewIds.rlShareMenu)
        } else {
            setAnimationGone(ViewIds.rlShareMenu)
        }
    }

    internal fun initShareMenu() {
        // Clicking the container itself closes the menu and restores the controls that were hidden
        // when it opened.
        document.id(ViewIds.rlShareMenu).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                setShareMenuVisible(false)
                showhideTopMiddleAndBottom(true)
            }
        })

        bjShareViewMenu = document.id(ViewIds.rlShareMenu).contentView().findViewById(ViewIds.bjShareMenu) as LandShareView
        // Each share target first closes the menu and restores the controls, then forwards to
        // shareMenuClickListerner if one is set. With no listener set, a tap only closes the menu.
        bjShareViewMenu?.setListener(object : LandShareClickListener {
            override fun onShareWeiBo(view: View?) {
                setShareMenuVisible(false)
                showhideTopMiddleAndBottom(true)
                if (shareMenuClickListerner != null) {
                    shareMenuClickListerner?.onShareWeiBo(view)
                }
            }

            override fun onShareWeChat(view: View) {
                setShareMenuVisible(false)
                showhideTopMiddleAndBottom(true)
                if (shareMenuClickListerner != null) {
                    shareMenuClickListerner?.onShareWeChat(view);
                }
            }

            override fun onShareWeChatPYQ(view: View) {
                setShareMenuVisible(false)
                showhideTopMiddleAndBottom(true)
                if (shareMenuClickListerner != null) {
                    shareMenuClickListerner?.onShareWeChatPYQ(view)
                }
            }

            override fun onShareQQ(view: View) {
                setShareMenuVisible(false)
                showhideTopMiddleAndBottom(true)
                if (shareMenuClickListerner != null) {
                    shareMenuClickListerner?.onShareQQ(view)
                }
            }

            override fun onShareQQSpace(view: View) {
                setShareMenuVisible(false)
                showhideTopMiddleAndBottom(true)
                if (shareMenuClickListerner != null) {
                    shareMenuClickListerner?.onShareQQSpace(view);
                }
            }
        });
    }

    fun getShareMenuClickListerner(): LandShareClickListener? {
        return shareMenuClickListerner
    }

    fun setShareMenuClickListerner(shareMenuClickListerner: LandShareClickListener) {
        this.shareMenuClickListerner = shareMenuClickListerner
    }

    /**
     * Mirrors setShareMenuVisible for the device menu container.
     */
    fun setScreenMenuVisable(visable: Boolean) {
        if (visable) {
            document.id(ViewIds.rlScreenMenu).visible()
            setAnimationVisible(ViewIds.rlScreenMenu)
        } else {
            setAnimationGone(ViewIds.rlScreenMenu)
        }
    }


    fun initSceenMenu() {
        document.id(ViewIds.rlScreenMenu).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                AutoPointHelper.getInstance().trackClick(v)
                setScreenMenuVisable(false)
                showhideTopMiddleAndBottom(true)
            }
        });
        // The menu is looked up inside the view with the same id. The non-null cast makes init
        // throw if the menu is missing, so bjScreenMenu is never null after construction.
        bjScreenMenu = document.id(ViewIds.bjScreenMenu).contentView().findViewById(ViewIds.bjScreenMenu) as BJCenterViewRightScreen
        bjScreenMenu?.initView(screenView.context, true)
    }

    /**
     * This method and the ones below pass their arguments straight to the device menu.
     */
    fun updateData(deviceBean: List<LelinkServiceInfo>) {
        bjScreenMenu?.updateData(deviceBean)
    }

    fun notifyDataChange() {
        bjScreenMenu?.notifyDataChange()
    }

    fun setProgressAndRelaodVisable(visable: Boolean) {
        bjScreenMenu?.setProgressAndRelaodVisable(visable)
    }

    fun setHelpAndTry(helpAndTry: BJCenterViewRightScreen.HelpAndTryClickListener) {
        bjScreenMenu?.setHelpAndTry(helpAndTry)
    }

    fun setDeviceClcikListener(deviceListener: BJCenterViewRightScreen.ScreenDeviceClickListener) {
        bjScreenMenu?.setDeviceClcikListener(deviceListener)
    }

    /**
     * Slides the view in from the right by its own width over 500ms, then clears the animation
     * when it ends. If the view has not been laid out yet, its width is 0 and the panel just
     * appears.
     */
    private fun setAnimationVisible(id: Int) {
        document.id(id).visible()
        val mTraslate = TranslateAnimation(document.id(id).view().width.toFloat(), 0f, 0f, 0f);
        mTraslate.duration = 500;
        mTraslate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                document.id(id).view().clearAnimation();
            }

            override fun onAnimationStart(animation: Animation) {

            }

        });
        document.id(id).view().setAnimation(mTraslate);

    }

    /**
     * Slides the view out to the right over 400ms. The view is set to GONE only when the animation
     * ends, so it stays visible during the slide.
     */
    private fun setAnimationGone(id: Int) {
        val mTraslate = TranslateAnimation(0f, document.id(id).view().width.toFloat(), 0f, 0f)
        mTraslate.duration = 400
        mTraslate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                document.id(id).view().clearAnimation();
                document.id(id).gone()
            }

            override fun onAnimationStart(animation: Animation) {

            }

        });
        document.id(id).view().startAnimation(mTraslate);
    }


    /**
     * Hides these bars together when a menu opens and shows them together when a menu closes.
     */
    fun showhideTopMiddleAndBottom(visable: Boolean) {
        if (visable) {

            document.id(ViewIds.ll_screen_progress).visible()//底部进度条
            document.id(ViewIds.ll_screen_middle).visible()//发现设备
            document.id(ViewIds.screen_top_view).visible()//顶部的 view

        } else {

            document.id(ViewIds.ll_screen_progress).gone() //底部进度条
            document.id(ViewIds.ll_screen_middle).gone()//发现设备
            document.id(ViewIds.screen_top_view).gone()//顶部的 view

        }
    }

    fun setTitle(videoName: String) {
        document.id(ViewIds.bjplayer_top_title_tv).text(videoName)
    }


    /**
     * Reads the platform's status_bar_height dimen. If the identifier lookup returns 0, it falls
     * back to 24dp, which is 72px at density 3.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = screenView.context.resources.getIdentifier("status_bar_height", "dimen", "android");
        result = if (resourceId != 0) {
            screenView.context.getResources().getDimensionPixelSize(resourceId);
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, screenView.context.getResources().getDisplayMetrics()).toInt();
        }
        return result;
    }

}
