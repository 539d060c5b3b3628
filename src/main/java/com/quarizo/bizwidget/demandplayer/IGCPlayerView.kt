/*
 * Wraps a local video player, its top, bottom and mask overlays, and a screen-projection
 * controller into one view that business screens embed. init picks a URL for the current quality,
 * wires each overlay's processors to handlers here and registers with EventBus; destroy stops
 * playback and undoes that registration. Position updates from either the local player or the
 * projection controller flow into updateVideoDuration, which writes progress to Realm, counts
 * study time and triggers a single completion upload. Status changes call uploadVideoLearnLog to
 * post progress to the server. Orientation is requested in switchOrientation and applied in
 * onConfigurationChanged, which resizes and raises the view.
 */
package com.quarizo.bizwidget.demandplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout

import com.alivc.player.AliVcMediaPlayer
import com.quarizo.bizwidget.demandplayer.config.PlayerConfig
import com.quarizo.bizwidget.demandplayer.model.DemandVideoSaver
import com.quarizo.bizwidget.demandplayer.bean.IGCPlayerDefinitionResourceBean
import com.quarizo.bizwidget.demandplayer.definition.IGCPlayerDefinitionBean
import com.quarizo.bizwidget.demandplayer.listener.IGCPlayerListener
import com.quarizo.core.models.DDVideoEntity
import com.quarizo.libbase.controller.LeBoController
import com.quarizo.libbase.event.NetWorkStateChangeEvent
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import com.quarizo.libbizwidget.R
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdata.manager.StudyVideoInfoEntity
import com.quarizo.libwidget.landshare.LandShareClickListener
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.model.video.VideoType
import com.quarizo.snddlive.utils.rx.RxSubscribeHelper
import com.google.gson.Gson
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.orhanobut.logger.Logger

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.realm.Realm

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.igc_player_view.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.runOnUiThread

import retrofit2.Response

/**
 *@描述：播放器view，面向业务
 */
class IGCPlayerView : FrameLayout, IGCPlayerListener {
    /**
     * Values held in mVideoOrientation and passed to the top, mask and bottom views through
     * setOrientation.
     */
    companion object {
        const val VIDEO_ORIENTATION_PORTRAIT = 0
        const val VIDEO_ORIENTATION_LANDSCAPE = 1
    }

    /**
     * 隐藏操作布局的定时订阅
     */
    private var coverHideDispos: Disposable? = null


    /**
     * Created once per view; uploadVideoLearnLog posts the learning record through it.
     */
    private val learnRecorderService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.DEFAULT)

    var screenExitProcessor = PublishProcessor.create<String>()

    //控制栏是否显示
    private var flagControlVisible = true

    //当前播放视频的video_url
    internal var playerUrl = ""

    internal var screenDuration: Long = 0L
    internal var screenPosition: Long = 0L
    /**
     * Assigned in initLeBoControler and null before init, which is why each use checks for null
     * first.
     */
    internal var leBoController: LeBoController? = null
    /**
     * Last position received by updateVideoDuration, in the same unit as
     * playerView.totalDuration(); uploadVideoLearnLog reports it.
     */
    var currentPosition: Int = 0//当前进度

    /**
     * Ratio of currentPosition to total duration from updateVideoDuration; because this is double
     * division, a zero total gives NaN or Infinity rather than throwing.
     */
    var progress: Double = 0.0//当前进度比例

    /**
     * Set to true by the first completion upload so that later position updates near the end do
     * not upload again; nothing in this class sets it back to false.
     */
    private var isCompleteListened = false
    /**
     * Read from the isPortrait XML attribute; when true, onConfigurationChanged and
     * switchOrientation return at once, so the view never changes orientation.
     */
    private var isPortrait = false
    /**
     * Replaced by setVideoInfo; its videoId keys the Realm query in updateVideoDuration.
     */
    internal var config: PlayerConfig? = null
    /**
     * Set by setVideoInfo; uploadVideoLearnLog checks isInitialized and returns without uploading
     * until then.
     */
    private lateinit var mCurrentVideoEntity: DDVideoEntity
    /**
     * Layout height captured on the first attach, used to restore the view when it returns to
     * portrait after landscape switched it to MATCH_PARENT.
     */
    @Volatile
    private var fixedHeight: Int? = null

    /**
     * Starts as portrait and is changed only in onConfigurationChanged.
     */
    internal var mVideoOrientation: Int = 0//屏幕朝向

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads isPortrait from the styled attributes, then inflates the player layout as the only
     * child; keepScreenOn stops the display from sleeping while this view is shown.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.IGCPlayerView)
        isPortrait = typeArray.getBoolean(R.styleable.IGCPlayerView_isPortrait, false)
        addView(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_player_view, null, false))
        keepScreenOn = true

    }

    /**
     * 投屏动作观察者
     */
    var screenSuccessProcessor = PublishProcessor.create<String>()

    /**
     * 播放器显示隐藏改变监听接收
     */
    var coverHideObserval = PublishProcessor.create<Int>()

    /**
     * 播放进度回调监听接收
     */
    var positionObserval = PublishProcessor.create<Pair<String, String>>()

    /**
     * 播放完成观察者
     */
    var playCompleteProcessor = PublishProcessor.create<Int>()

    /**
     * 设置mask回调监听
     */
    var maskClickProcessor = PublishProcessor.create<Boolean>()

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the first attach records the height, so a later attach while in landscape (height
        // MATCH_PARENT) cannot overwrite the portrait height.
        if (fixedHeight == null) {
            fixedHeight = layoutParams.height
        }
    }

    /**
     * 初始化播放器
     */
    public fun init(playerDefinitionBean: IGCPlayerDefinitionResourceBean, title: String) {
        // Stored first because changeVideoQuality later rebuilds URLs from it; createPlayer
        // receives it directly.
        this.playerDefinitionBean = playerDefinitionBean
        // The decoding engine is initialized before createPlayer hands the player its data.
        initVideoEngine(playerDefinitionBean)
        initTop(title)
        initBottom()
        initMask()
        // The overlay subscriptions are set up here, before start, so the first playback events
        // already reach the handlers.
        initProcess()
        initLeBoControler()
        // Runs after initLeBoControler so leBoController is already assigned; otherwise the null
        // check would skip registration.
        setLeBoPlayerListener()
        playerTopView.setTopContentVisible(false)
        // Matched by unregister in destroy; onNetChange receives events only between the two
        // calls.
        EventBus.getDefault().register(this)
    }

    /**
     * Stops local playback, cancels the auto-hide timer, releases the projection controller and
     * unregisters from EventBus.
     */
    fun destroy() {
        playerView.stop()
        if (coverHideDispos != null) {
            coverHideDispos!!.dispose()
        }
        if (leBoController != null) {
            leBoController!!.release()
        }

        EventBus.getDefault().unregister(this)
    }

    fun start() {
        // An empty playerUrl means createPlayer found no URL for any usable quality, so a toast
        // and hidden bars replace playback.
        if (!TextUtils.isEmpty(playerUrl)) {
            playerView.start()
        } else {
            ToastUtil.showToast(resources.getString(R.string.common_video_url_error))
            playerTopView.setTopContentVisible(false)
            playerBottomView.setButtomVisible(false)
        }
        // Each tap on the mask emits to coverHideObserval; debounce waits for 2 s without taps and
        // delay adds 3 s, so the bars hide about 5 s after the last tap. Hiding is skipped while
        // the projection layer is shown.
        coverHideDispos = coverHideObserval.debounce(2000, TimeUnit.MILLISECONDS)
                .delay(3000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe {
                    if (!isScreen()) {
                        flagControlVisible = false
                        playerTopView.setTopContentVisible(false)
                        playerBottomView.setButtomVisible(false)
                    }
                }
    }

    fun setPlayerFullScreenVisible(isShow: Boolean) {
        playerBottomView.setPlayerFullScreenVisible(isShow)
    }

    fun setDenifitionVisible(isShow: Boolean) {
        playerBottomView.setDenifitionVisible(isShow)
    }

    fun setBottomVisible(isShow: Boolean) {
        playerBottomView.setButtomVisible(isShow)
    }

    /**
     * 监听横竖屏切换
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        // Views declared portrait-only ignore rotation completely.
        if (isPortrait) {
            return
        }
        // Only real transitions go on; a repeated configuration with the same orientation returns
        // early so layout and overlays are not reapplied.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {//没有须要转换的情况跳过
                return
            }
            mVideoOrientation = VIDEO_ORIENTATION_LANDSCAPE
        } else {
            if (mVideoOrientation == VIDEO_ORIENTATION_PORTRAIT) {
                return
            }
            mVideoOrientation = VIDEO_ORIENTATION_PORTRAIT
        }
        // Resizing depends on setting z, which needs API 21, so older devices only update the
        // overlays' orientation below.
        if (Build.VERSION.SDK_INT >= 21) {
            doOnConfigurationChanged()
        }
        playerTopView.setOrientation(mVideoOrientation)
        playerMaskView.setOrientation(mVideoOrientation)
        playerBottomView.setOrientation(mVideoOrientation)
    }

    /**
     * 横屏下的返回，切换为竖屏
     */
    fun onBackPressed(): Boolean {
        // Returns true when the back press was used to request portrait, so the caller should skip
        // its own back handling.
        if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
            this.switchOrientation()
            return true
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun doOnConfigurationChanged() {
        // Landscape fills the parent and raises elevation; portrait restores the height saved in
        // onAttachedToWindow, or 0 if the view was never attached.
        if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
            bringView(mVideoOrientation)
            val params = layoutParams
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams = params
        } else {
            bringView(mVideoOrientation)
            val params = layoutParams
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = fixedHeight ?: 0
            layoutParams = params
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun bringView(orientation: Int) {
        if (orientation == VIDEO_ORIENTATION_LANDSCAPE) {
            // Elevation 100 draws this view above siblings with lower elevation while it fills the
            // parent.
            z = 100f
        } else {
            z = 0f
        }
    }

    /**
     * 横屏下的分享点击回调
     */
    fun setLandShareClick(landShareClickListener: LandShareClickListener) {
        playerMaskView.setShareMenuClickListerner(landShareClickListener)
    }

    /**
     * 初始化
     */
    private fun initLeBoControler() {
        // Position updates from the projection device feed the same progress path as the local
        // player; start schedules a delayed upload, while pause, completion and stop upload at
        // once.
        leBoController = LeBoController.getInstance(context)
        leBoController!!.setPlayerListener(object : LeBoController.onPlayerListener {
            override fun onPositionUpdate(duration: Long, position: Long) {
                // Only the position is used; updateVideoDuration reads the duration from the local
                // playerView.
                updateVideoDuration(position.toInt())
            }

            override fun onError(what: Int, extra: Int) {
            }

            override fun onStart() {
                uploadVideoDuringDrag()
            }

            override fun onPause() {
                uploadVideoLearnLog()
            }

            override fun onCompletion() {
                uploadVideoLearnLog()
            }

            override fun onStop() {
                uploadVideoLearnLog()
            }

            override fun onSeekComplete(pPosition: Int) {
            }

            override fun onVolumeChanged(percent: Float) {
            }

            override fun onInfo(what: Int, extra: Int) {
            }

        })
    }

    /**
     * 初始化视频解码引擎
     */
    private fun initVideoEngine(playerDefinitionBean: IGCPlayerDefinitionResourceBean) {
        AliVcMediaPlayer.init(context)
        createPlayer(playerDefinitionBean)
    }

    /**
     * 初始化顶部View
     */
    private fun initTop(title: String) {
        playerTopView.setTitle(title)
    }

    /**
     * 初始化底部View
     */
    private fun initBottom() {
        // The bottom bar and the mask both get the local player and this view as their
        // IGCPlayerListener, through which they can call isScreen.
        playerBottomView.setPlayerView(playerView, this)
    }

    /**
     * mask初始化
     */
    private fun initMask() {
        playerMaskView.setPlayerView(playerView, this)
    }

    /**
     * 初始化各个view的事件回调
     */
    private fun initProcess() {
        initTopProcess()
        initBottomProcess()
        initPlayerProcess()
        initPlayerMaskProcess()
    }

    /**
     * top事件回调
     */
    private fun initTopProcess() {
        // Back from the top bar goes through onBackPressed, so it only has an effect in landscape.
        RxSubscribeHelper.subscribe(playerTopView.playBackProcess
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            onBackPressed()
        }
        // Opening the projection or share menu hides the bottom bar; the matching exit processors
        // on the mask show both bars again.
        RxSubscribeHelper.subscribe(playerTopView.playScreenTvProcess
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            playerMaskView.setScreenMenuVisable(true)
            playerBottomView.setButtomVisible(false)
        }
        RxSubscribeHelper.subscribe(playerTopView.shareTvProcess
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            playerMaskView.setShareMenuVisible(true)
            playerBottomView.setButtomVisible(false)
        }
    }

    /**
     * 播放器的事件回调
     */
    private fun initPlayerProcess() {
        RxSubscribeHelper.subscribe(playerView.playStatusSource
                .compose(RxTransformers.flowableSchedulers())) { playStatus: IGCVideoPlayerView.IGCPlayStatus? ->
            playStatus?.let {
                when (playStatus) {
                    // Gestures are disabled on completion and enabled again on PREPARED; the
                    // completion is forwarded as the status ordinal.
                    IGCVideoPlayerView.IGCPlayStatus.COMPLETED -> {
                        playerMaskView.setGestureEnable(false)
                        playCompleteProcessor.onNext(IGCVideoPlayerView.IGCPlayStatus.COMPLETED.ordinal)
                    }
                    IGCVideoPlayerView.IGCPlayStatus.STARTED -> {
                        // STARTED uploads after a 1 s delay, while PAUSED uploads immediately.
                        uploadVideoDuringDrag()
                    }
                    IGCVideoPlayerView.IGCPlayStatus.PAUSED -> {
                        uploadVideoLearnLog()
                    }
                    IGCVideoPlayerView.IGCPlayStatus.PREPARED -> playerMaskView.setGestureEnable(true)
                    else -> {
                    }
                }
            }
            // Runs for every status, including null and unhandled ones, so the play button follows
            // the player's actual state.
            playerBottomView.setIsPlaying(playerView.isPlaying())
        }
        // Each position tick refreshes the bar's duration and position and then runs the progress
        // bookkeeping in updateVideoDuration.
        RxSubscribeHelper.subscribe(playerView.currentPositionSource
                .compose(RxTransformers.flowableSchedulers())) { position: Int ->
            playerBottomView.setDuration(playerView.totalDuration())
            playerBottomView.setCurrentPosition(position)
            updateVideoDuration(position)
        }
    }

    /**
     * mask事件回调
     */
    private fun initPlayerMaskProcess() {
        // Leaving projection shows the projection button again and stops playback on the remote
        // device.
        RxSubscribeHelper.subscribe(playerMaskView.exitScrenProcess
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            playerTopView.setScreenTvVisible(true)
            if (leBoController != null) {
                leBoController!!.stopPlay()
            }
        }
        RxSubscribeHelper.subscribe(playerMaskView.exitScreenMenuProcess
                .compose(RxTransformers.flowableSchedulers())
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            playerTopView.setTopContentVisible(true)
            playerBottomView.setButtomVisible(true)
        }
        RxSubscribeHelper.subscribe(playerMaskView.exitShareMenuProcess
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            playerTopView.setTopContentVisible(true)
            playerBottomView.setButtomVisible(true)
        }
        RxSubscribeHelper.subscribe(playerMaskView.screenDeviceClick
                .compose(RxTransformers.flowableSchedulers())) { lelinkServiceInfo: LelinkServiceInfo ->
            startLeBoPlay(lelinkServiceInfo)
        }
        // Each tap also restarts the auto-hide debounce set up in start and publishes the new
        // visibility to maskClickProcessor. The top bar is shown only in landscape; in portrait it
        // is always hidden.
        RxSubscribeHelper.subscribe(playerMaskView.singleTabProcess
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            coverHideObserval.onNext(1)
            flagControlVisible = !flagControlVisible
            maskClickProcessor.onNext(flagControlVisible)
            if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
                playerTopView.setTopContentVisible(flagControlVisible)
            } else {
                playerTopView.setTopContentVisible(false)

            }
            playerBottomView.setButtomVisible(flagControlVisible)

        }
        // Switches the stream and the bottom bar's label to the quality picked in the mask's
        // definition menu.
        RxSubscribeHelper.subscribe(playerMaskView.definitionObserval
                .compose(RxTransformers.flowableSchedulers())) { bean: IGCPlayerDefinitionBean ->
            changeVideoQuality(bean.getQuanlity())
            playerBottomView.setQuanlity(bean.getQuanlity())

        }
    }

    /**
     * bottom 事件回调
     */
    private fun initBottomProcess() {
        // The full-screen button flips between portrait and landscape through switchOrientation.
        RxSubscribeHelper.subscribe(playerBottomView.fullScreenProcessor
                .compose(RxTransformers.flowableSchedulers())) { _: Boolean ->
            switchOrientation()
        }
        // The play button here drives the projection controller, choosing pause or resume from its
        // playing state, and sets the button to match.
        RxSubscribeHelper.subscribe(playerBottomView.playClickProcessor
                .compose(RxTransformers.flowableSchedulers())) { _: String ->
            if (isScreenPlaying()) {
                if (leBoController != null) {
                    leBoController!!.pause()
                }
                playerBottomView.setIsPlaying(false)
            } else {
                if (leBoController != null) {
                    leBoController!!.resume()
                }
                playerBottomView.setIsPlaying(true)
            }
        }
        // Seek positions go to the projection controller.
        RxSubscribeHelper.subscribe(playerBottomView.seekClickProcessor
                .compose(RxTransformers.flowableSchedulers())) { integer: Int ->
            if (leBoController != null) {
                leBoController!!.seekTo(integer)
            }
        }
        // Opens the quality menu on the mask.
        RxSubscribeHelper.subscribe(playerBottomView.definitProcessor) { _: Boolean ->
            playerMaskView.setDefinitionVisible(true)
        }
    }

    /**
     * Quality used by createPlayer during init; MID until the user picks another in the definition
     * menu.
     */
    private var currentQuanlity = VideoQuanlity.MID

    /**
     * Set by init; while it is null, changeVideoQuality only changes currentQuanlity.
     */
    private var playerDefinitionBean: IGCPlayerDefinitionResourceBean? = null

    private fun changeVideoQuality(quanlity: VideoQuanlity) {
        currentQuanlity = quanlity
        // playerUrl is updated here as well, so a later startLeBoPlay projects the newly chosen
        // quality.
        playerDefinitionBean?.let {
            playerUrl = getPlayUrlByQuanlity(quanlity, it)

            val model = VideoInfoModel("-1", "temp", "temp"
                    , playerUrl, "temp", false, System.currentTimeMillis(),
                    -1, -1, 0L, VideoType.URL, 0)
            playerView.changeVideoQuality(model)
        }

    }


    /**
     * Falls back only to lower qualities, never higher ones: HIGH tries high, middle, then low;
     * MID tries middle then low; LOW uses low only. For example HIGH with an empty hightUrl and
     * midleUrl "m" returns "m". When every fitting URL is empty the result is "".
     */
    private fun getPlayUrlByQuanlity(quanlity: VideoQuanlity, playerDefinitionBean: IGCPlayerDefinitionResourceBean): String {
        return when (quanlity) {
            VideoQuanlity.HIGH -> {
                if (TextUtils.isEmpty(playerDefinitionBean.hightUrl)) {
                    if (TextUtils.isEmpty(playerDefinitionBean.midleUrl)) {
                        if (TextUtils.isEmpty(playerDefinitionBean.lowUrl)) {
                            ""
                        } else {
                            playerDefinitionBean.lowUrl
                        }
                    } else {
                        playerDefinitionBean.midleUrl
                    }
                } else {
                    playerDefinitionBean.hightUrl
                }


            }
            VideoQuanlity.MID -> {
                if (TextUtils.isEmpty(playerDefinitionBean.midleUrl)) {
                    if (TextUtils.isEmpty(playerDefinitionBean.lowUrl)) {
                        ""
                    } else {
                        playerDefinitionBean.lowUrl
                    }
                } else {
                    playerDefinitionBean.midleUrl
                }
            }
            VideoQuanlity.LOW -> {
                if (TextUtils.isEmpty(playerDefinitionBean.lowUrl)) {
                    ""
                } else {
                    playerDefinitionBean.lowUrl
                }
            }
        }
    }

    /**
     * 切换横竖屏
     */
    private fun switchOrientation() {
        // Only requests the change: the fullscreen flag and requested orientation go to the host
        // Activity, and mVideoOrientation is updated later in onConfigurationChanged. With a
        // non-Activity context nothing happens.
        if (isPortrait) {
            return
        }
        if (context is Activity) {
            if (mVideoOrientation == VIDEO_ORIENTATION_PORTRAIT) {
                (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * 创建解码view
     */
    private fun createPlayer(playerDefinitionBean: IGCPlayerDefinitionResourceBean) {
        // Uses currentQuanlity, MID at first, with the fallback chain of getPlayUrlByQuanlity.
        playerUrl = getPlayUrlByQuanlity(currentQuanlity, playerDefinitionBean)

        // If no fitting quality has a URL, the player gets no data, and start later reports the
        // same error.
        if (TextUtils.isEmpty(playerUrl)) {
            ToastUtil.showToast("非法的视频路径，请稍后重试")
        } else {
            val model = VideoInfoModel("-1", "", "",
                    playerUrl, "", false, 0, 0, 0L,
                    0L, VideoType.URL, 0)
            if (playerView != null) {
                playerView.setVideoData(model)
                playerView.setVideoScalingMode(IGCVideoPlayerView.IGCVideoScaleMode.SCALE_TO_FIT)
            }
        }
    }

    /**
     * 是否正在投屏播放
     */
    private fun isScreenPlaying(): Boolean {
        // Returns false when no controller exists.
        if (leBoController != null && leBoController!!.isPlaying() != null) {
            return leBoController!!.isPlaying()
        }
        return false
    }

    /**
     * 投屏
     */
    fun startLeBoPlay(lelinkServiceInfo: LelinkServiceInfo) {
        // Without an Activity context nothing happens.
        if (context !is Activity) {
            return
        }
        context.runOnUiThread {
            // Projection starts from the local position after local playback is paused, and
            // screenSuccessProcessor announces it. The bottom bar stays visible, and the top bar
            // only in landscape.
            if (!TextUtils.isEmpty(playerUrl)) {
                screenSuccessProcessor.onNext("screenSuccess")
                playerView.pause()
                if (leBoController != null) {
                    leBoController!!.startPlay(playerUrl, playerView.getCurrentPosition())
                }
                if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
                    playerTopView.setTopContentVisible(true)
                    playerBottomView.setButtomVisible(true)
                } else {
                    playerTopView.setTopContentVisible(false)
                    playerBottomView.setButtomVisible(true)
                }
                playerTopView.setScreenTvVisible(false)
                playerMaskView.setProjectionSuccessVisible(true)
                playerMaskView.updataDeviceName(lelinkServiceInfo)
            } else {
                ToastUtil.showToast("连接失败，请检查网络后重试")
            }
        }
    }

    private fun setLeBoPlayerListener() {
        if (leBoController != null) {
            leBoController!!.setPlayerListener(LeBoPlayerListener(this))
        }
    }

    /**
     * 恢复暂停
     */
    fun resumePlayerView(resume: Boolean) {
        // Only resume updates the play button; for pause, the PAUSED status handler refreshes it.
        if (resume) {
            playerView.resume()
            playerBottomView.setIsPlaying(true)
        } else {
            playerView.pause()
        }
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        return playerView.isPlaying()
    }


    /**
     * 设置开始播放的位置
     */
    fun setplayDuration(duration: Int) {
        // Seeks the local player only; seeks during projection go through the bottom bar's seek
        // processor.
        playerView.seekTo(duration)
    }

    /**
     * 投屏层是否显示
     */
    override fun isScreen(): Boolean {
        // A visible projection layer on the mask counts as projecting; the auto-hide in start
        // checks this.
        return playerMaskView.getScreenVisible()
    }

    /**
     * 显示隐藏分享图标
     */
    fun setPlayerShareVisible(isShow: Boolean) {
        playerTopView.setPlayerShareVisible(isShow)
    }

    /**
     * 网络变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetChange(event: NetWorkStateChangeEvent) {
        // -1 shows the no-network string and 1 shows common_net_liuliang; other states are
        // ignored.
        when (event.mnetState) {
            -1 -> {
                ToastUtil.showToast(resources.getString(R.string.common_no_net))
            }
            1 -> {
                ToastUtil.showToast(resources.getString(R.string.common_net_liuliang))
            }
            else -> {
            }
        }
    }

    /**
     * 设置视频信息
     */
    fun setVideoInfo(info: DDVideoEntity) {
        // A new config keyed by this videoId makes updateVideoDuration target the matching Realm
        // row; the duration stored is whatever totalDuration reports at call time.
        config = PlayerConfig()
        config?.videoId = info.videoId
        mCurrentVideoEntity = info
        mCurrentVideoEntity.lastAccessTime = System.currentTimeMillis()
        mCurrentVideoEntity.duration = playerView.totalDuration().toLong()
        mCurrentVideoEntity.isListened = info.videoStatus
        DemandVideoSaver.getInstance().saveVideoEntity(mCurrentVideoEntity)
    }

    /**
     * 延迟1秒上报学习记录
     */
    fun uploadVideoDuringDrag() {
        // The upload waits 1 s after STARTED or after projection starts; errors are passed to
        // DragUploadErrorIgnorer.
        var uploadDispose: Disposable? = null
        if (uploadDispose != null) {
            uploadDispose!!.dispose()
        }
        uploadDispose = Flowable.just(1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe({
                    uploadVideoLearnLog()
                    uploadDispose!!.dispose()
                }, DragUploadErrorIgnorer)
    }

    /**
     * 更新进度条
     */
    fun updateVideoDuration(position: Int) {
        // Stores the position, updates the Realm row for config's videoId and performs at most one
        // completion upload per view.
        currentPosition = position
        RealmQueries.executeTransaction(Realm.Transaction {
            val entity = it.where(DDVideoEntity::class.java)
                    .equalTo("videoId", config?.videoId)
                    .findFirst()
            entity?.currentPosition = position
            entity?.duration = playerView.totalDuration().toLong()
            // Completion means at least 98% or within 2 units of the end: 980 of 1000 qualifies,
            // and so does 48 of 50 (96%, but 2 from the end). A zero total never qualifies.
            if (playerView.totalDuration() > 0 && (currentPosition.toDouble() / playerView.totalDuration().toDouble() >= 0.98 ||
                    Math.abs(currentPosition - playerView.totalDuration()) <= 2)) {
                if (!isCompleteListened) {
                    uploadVideoLearnLog()
                    entity?.isListened = 1
                    isCompleteListened = true
                }

            }
        })

        // Study time grows by 1 on each position update, however far apart updates are; a
        // successful upload resets it to 0.
        ManagerRegistry.getStudyTimeManager(context).setStageVideoStudyTotalTime(ManagerRegistry.getStudyTimeManager(context).getStageVideoStudyTotalTime() + 1)

        // Uses the same 0.98 threshold without the 2-unit tolerance; both paths set
        // isCompleteListened, so the completion upload happens only once.
        progress = currentPosition.toDouble() / playerView.totalDuration().toDouble()
        if (playerView.totalDuration() > 0 && progress >= 0.98) {
            if (!isCompleteListened) {
                uploadVideoLearnLog()
                isCompleteListened = true

            }
        }
    }

    /**
     * 上报视频数据
     */
    @SuppressLint("CheckResult")
    fun uploadVideoLearnLog() {
        // Nothing is reported until setVideoInfo has supplied the entity.
        if (!this::mCurrentVideoEntity.isInitialized) {
            return
        }
        val totalTime = ManagerRegistry.getStudyTimeManager(context).getStageVideoStudyTotalTime()
        var progress = 0.0
        // Progress becomes 1.0 within 2 units of the end or past it: 598 of 600 reports 1.0, 300
        // of 600 reports 0.5, and a zero total leaves it at 0.
        if (playerView.totalDuration() != 0) {
            progress = currentPosition.toDouble() / playerView.totalDuration().toDouble()
            if (Math.abs(currentPosition - playerView.totalDuration()) <= 2 || progress >= 1) {
                progress = 1.0
            }
        }
        val entity = StudyVideoInfoEntity(mCurrentVideoEntity.modulePid.toLong(),
                mCurrentVideoEntity.sectionPid, mCurrentVideoEntity.videoType,
                progress, currentPosition.toDouble(), playerView.totalDuration().toDouble())

        // The server receives a JSON array holding one entity.
        val json = "[" + Gson().toJson(entity) + "]"
        //未登录不上报
        if (UserManager.isPhoneLogin) {
            // Total study time is sent as well; code 10000 in the body resets the counter, so the
            // next upload counts only new time. Any other response is logged and the counter keeps
            // growing.
            learnRecorderService.learningRecord(totalTime.toDouble(), json)
                    .compose(RxTransformers.flowableSchedulers())
                    .subscribe({ response: Response<ApiResponse<Any>> ->
                        if (response.body() != null && (response.body() as ApiResponse<*>).code == 10000){
                                  ManagerRegistry.getStudyTimeManager(context).setStageVideoStudyTotalTime(0)
                        }else{
                            Logger.e("视频上报日志错误" + response.toString())
                        }
                    }, LearnLogUploadErrorLogger)
        }

        // Emitted whether or not the user is logged in: a percent string rounded by %.0f plus the
        // raw position, so progress 0.456 gives "46".
        positionObserval.onNext(Pair.create(String.format("%.0f", progress * 100), currentPosition.toString()))

    }
}
