/*
 * Plays back a recorded live class in one screen. It reads the course and section ids from the
 * launching intent, fetches the room info from the server, then builds a playback room bound to
 * the player view, together with controller presenters, a chat fragment and a PPT fragment.
 * Control runs onCreate → initViews → initListeners → loadRoomInfo; the success callback calls
 * initPlayer, which enters the room, and the result comes back through onLaunchSuccess or
 * onLaunchError, where a retry tears everything down and runs initPlayer again. Player callbacks
 * write videoCurrentPosition and videoTotalDuration, which recordLearningProgress reads to refresh
 * the mini bar and upload learning records, while onPause stores progress locally. The isBigLayout
 * and isSmallView flags decide which container holds the video and which placeholder image the
 * callbacks show or hide.
 */
package com.quarizo.livepanel.ui.liveplayback.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixtavan.player.playback.LivePlaybackSDK
import com.ixtavan.player.playback.PBRoom
import com.ixtavan.player.playback.mocklive.OnPlayerListener
import com.baijiahulian.common.networkv2.HttpException
import com.baijiahulian.livecore.context.LPError
import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.launch.LPLaunchListener
import com.baijiahulian.livecore.ppt.LPPPTFragment
import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber
import com.baijiahulian.livecore.utils.LPRxUtils
import com.baijiahulian.player.BJPlayerView
import com.baijiahulian.player.bean.SectionItem
import com.baijiahulian.player.bean.VideoItem
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportVideoPlayerLog
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.utils.realmmanagers.LiveVideoRealm
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdata.manager.StudyVideoInfoEntity
import com.quarizo.livepanel.R
import com.quarizo.livepanel.service.DDLivePanelService
import com.quarizo.livepanel.ui.liveplayback.adapter.DefinitionAdapter
import com.quarizo.livepanel.ui.liveplayback.base.PBBasePresenter
import com.quarizo.livepanel.ui.liveplayback.base.PBBaseView
import com.quarizo.livepanel.ui.liveplayback.playercenter.PlaybackCenterPresenter
import com.quarizo.livepanel.ui.liveplayback.chat.PBChatFragment
import com.quarizo.livepanel.ui.liveplayback.chat.PBChatPresenter
import com.quarizo.livepanel.ui.liveplayback.controller.PlaybackBottomPresenter
import com.quarizo.livepanel.ui.liveplayback.error.LoadingFailedPlayBackDialog
import com.quarizo.livepanel.ui.liveplayback.viewsupport.PPTGestureMaskLayout
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomBaseActivity
import com.google.gson.Gson
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.router.facade.annotation.RouteNode

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_play_back.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * recordLearningProgress builds a scheme URL with this same route path, adding params_title,
 * params_section_pid and params_uuid, so the mini bar can reopen this screen with the extras that
 * loadRoomInfo expects.
 */
@RouteNode(path = "/livepanel/play/back/baijiayun", desc = "直播回放页")
class LivePlayBackActivity : LiveRoomBaseActivity(), LPLaunchListener, PBRouterListener {

    /**
     * Taken from the params_uuid extra; recordLearningProgress calls toLong on it, so it must hold
     * a numeric string once a learning record is uploaded.
     */
    var coursePid = ""
    /**
     * Taken from the params_section_pid extra; together with coursePid it keys the local Realm
     * progress record and the uploaded learning record.
     */
    var sectionPid = ""
    /**
     * Starts from the params_title extra and is replaced by the server title once the room info
     * arrives.
     */
    private var courseTitle = ""


    /**
     * Stays null until initPlayer runs after the room info request succeeds; the player listener
     * returns early while it is null.
     */
    private var pbRoom: PBRoom? = null
    private var bottomPresenter: PlaybackBottomPresenter? = null
    private var centerPresenter: PlaybackCenterPresenter? = null
    /**
     * Kept so a retry can remove the old controller view from fl_pb_container_progress before
     * initPlayer adds a new one.
     */
    private var pbControllerView: View? = null


    /**
     * Both subscriptions belong to the current pbRoom and are released in onDestroy and before a
     * retry builds a new room.
     */
    private var videoStatusSubscription: Subscription? = null
    private var playMediaSubscription: Subscription? = null


    /**
     * Server response for this section. Its learnProgress and videoPlayerDuration give the resume
     * position, livePattern the layout, and pptDefaultImg and title the mini bar entry;
     * recordLearningProgress uploads nothing while it is null.
     */
    var liveBackBean: LivePlayBackCourseBean? = null

    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Only read in this class, so changeOrientation requests landscape and returns true.
     */
    private var isLandscape = true
    /**
     * Set by onError and cleared by onPlay; while true the pause placeholder stays hidden and PPT
     * gestures are off.
     */
    private var isPlayError = false
    /**
     * Order matches the speed array in initListeners: index 0 is 0.7x, 1 is 1.0x, 2 is 1.2x, 3 is
     * 1.5x and 4 is 2.0x.
     */
    private var rateTextViews: Array<TextView>? = null // 倍速控件


    /**
     * The room info request; it is disposed in onDestroy so a late response does not touch views
     * of a finished screen.
     */
    private var launchDisposable: Disposable? = null
    private var launchSucceeded = false

    /**
     * Both fragments are replaced on retry, and pptFragment is also replaced by resetPptFragment
     * whenever the layout switches.
     */
    private var chatFragment: PBChatFragment? = null
    private var pptFragment: LPPPTFragment? = null

    private val chatFragmentTag = "CHAT_FRAGMENT_TAG"
    private val pptFragmentTag = "PPT_FRAGMENT_TAG"

    /**
     * True while fl_pb_container_big sits inside rlRightPlayerContainerPlayBack; it guards the two
     * layout switch methods and makes setVideoChildrenVisibility keep every video child visible.
     */
    private var isBigLayout = false
    /**
     * roomId and roomToken come from the server response; initPlayer parses roomId with
     * Long.parseLong, so it must be a numeric string by then.
     */
    private var roomId: String? = null
    private var roomToken: String? = null


    /**
     * Guards the one-time setup in onVideoInfoInitialized; showChoseDefinitionDlg does nothing
     * until it is true.
     */
    private var isVideoInitialized = false // 是否已经初始化过视频状态
    /**
     * Both values are in the player's own position units; recordLearningProgress treats a gap of 2
     * or less between them as finished.
     */
    var videoTotalDuration = 0
    var videoCurrentPosition = 0 // 当前播放位置，用于记录学习进度

    private val ddBaseService: DDBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.baseUrl)
    private val ddLivePanelService: DDLivePanelService = ServiceFactory.create(DDLivePanelService::class.java, ApiConfig.baseUrl)


    /**
     * Cleared by the first position update from the player.
     */
    var videoPlayerFirstInit = true // 是否首次播放视频

    /**
     * Selects which placeholder the player callbacks toggle: pbPlayerSmallPlaceholder when true,
     * pb_player_big_placeholder otherwise.
     */
    private var isSmallView = true

    private var loadingFailedDialog: LoadingFailedPlayBackDialog? = null

    /**
     * Decides which icon toggleExpandIcon flips: the close icon while the panel is hidden, the
     * expand icon while it is shown.
     */
    private var isRightPanelHidden = false  // 右边容器显示隐藏

    /**
     * Last value from the room's video status stream; onPlayCompleted sets it back to true.
     */
    private var isPlaying = true

    private var definitionItems = mutableListOf<VideoItem.DefinitionItem>() // 视频清晰度列表（从播放器获取）

    private var definitionAdapter: DefinitionAdapter? = null

    private lateinit var playerListener: OnPlayerListener


    /**
     * Position of the chosen definition in definitionAdapter. It is first found by counting items
     * up to the default one, then set directly by selectDefinition.
     */
    private var definitionIndex = 0

    /**
     * The 5-second timer that hides the cover; it is disposed whenever the cover is toggled again.
     */
    private var disposable: Disposable? = null
    /**
     * Dropping the saved fragment state before super.onCreate stops the FragmentManager from
     * restoring old chat and PPT fragments, since initChatAndPpt adds fresh ones. initListeners
     * must run before loadRoomInfo, because initPlayer, reached from the request callback,
     * registers the lateinit playerListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        AdaptScreenUtils.closeAdapt(resources)

        // On API 21 and later the window is hardware accelerated for video and PPT rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
        setContentView(R.layout.activity_play_back)
        initViews()
        initListeners()
        loadRoomInfo()
        // Pauses any app audio before the video starts; see sendPlayStateBroadcast.
        sendPlayStateBroadcast()

    }

    private fun initViews() {
        val context = this as Context
        // Five speed buttons whose array positions line up with the speed values in initListeners.
        this.rateTextViews = arrayOf<TextView>(
                this.findViewById(R.id.fragment_definition_0_7x),
                this.findViewById(R.id.fragment_definition_1_0x),
                this.findViewById(R.id.fragment_definition_1_2x),
                this.findViewById(R.id.fragment_definition_1_5x),
                this.findViewById(R.id.fragment_definition_2_0x))

        this.layoutManager = LinearLayoutManager(context)
        this.findViewById<RecyclerView>(R.id.fl_pb_container_definition).layoutManager = layoutManager!!
        // The gesture mask is given the player view and reports single taps, which initListeners
        // routes to showOrHideCover.
        this.findViewById<PPTGestureMaskLayout>(R.id.ppt_gesture_mask).setGestureEnable(true)
        this.findViewById<PPTGestureMaskLayout>(R.id.ppt_gesture_mask).setBjPlayerView(this.findViewById<BJPlayerView>(R.id.pbPvMain))

        // 默认占位图片
        DdImageUtils.loadWithPlaceholder(context, pbPlayerSmallPlaceholder,
                "http://live-cdn.baijiayun.com/web/playback/asset/classroom/mediaPanel/img/audioOn.png", R.color.white)
        // Both placeholders get a default image now; loadRoomInfo reloads them with the server
        // image once it is known.
        DdImageUtils.loadWithPlaceholder(context, pb_player_big_placeholder,
                "http://live-cdn.baijiayun.com/web/playback/asset/classroom/mediaPanel/img/audioOn.png", R.color.white)

        window.setFormat(PixelFormat.TRANSLUCENT)

        // Tapping outside the definition list closes it and toggles the cover, so the controls
        // come back.
        lnEmptyBlockPlayBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fl_pb_container_definition_rl.visibility = View.GONE
                showOrHideCover()
            }
        })

        // Same handling as the empty block: close the definition list and toggle the cover.
        rlDefinitionBlockPlayBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fl_pb_container_definition_rl.visibility = View.GONE
                showOrHideCover()
            }
        })
    }

    /**
     * Wires the speed buttons, builds the player listener that drives progress tracking, and sets
     * the tap and click handlers for the cover, the back button and the right panel.
     */
    private fun initListeners() {
        // Speeds parallel to rateTextViews; tapping the button at index 3 sets 1.5f.
        val d = floatArrayOf(0.7f, 1.0f, 1.2f, 1.5f, 2.0f)
        // Each click highlights the chosen button, resets the others to no background and white
        // text, sets the player rate and shows the button text as the rate label.
        for (c in rateTextViews!!.indices) {
            rateTextViews!![c].setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    for (i in rateTextViews!!.indices) {
                        if (c == i) {
                            rateTextViews!![c].setBackgroundResource(R.drawable.shape_definition_bg)
                            rateTextViews!![c].setTextColor(ContextCompat.getColor(this@LivePlayBackActivity, R.color.pb_live_blue))
                        } else {
                            rateTextViews!![i].setBackgroundResource(0)
                            rateTextViews!![i].setTextColor(ContextCompat.getColor(this@LivePlayBackActivity, R.color.white))
                        }
                    }
                    // Brings back the progress panel that showChoseRateDlg hid.
                    fl_pb_container_progress.visibility = View.VISIBLE
                    fl_pb_container_rate.visibility = View.GONE // 选择完后关闭右侧框框
                    pbPvMain.setVideoRate(d[c])

                    this@LivePlayBackActivity.showDefinitionLabel(rateTextViews!![c].text.toString()) // 显示当前倍速
                }

            })
        }

        // Registered with pbRoom in initPlayer; every callback runs against the one pbPvMain
        // player view.
        playerListener = object : OnPlayerListener {
            override fun onSpeedUp(playerView: BJPlayerView?, speedUp: Float) {

            }

            override fun onVideoDefinition(playerView: BJPlayerView?, definition: Int) {

            }

            // 视频信息载入完成时回调
            override fun onVideoInfoInitialized(playerView: BJPlayerView?, duration: Long, e: HttpException?) {
                // Callbacks that arrive before initPlayer has created the room do nothing.
                val room = pbRoom ?: return

                // The definition list is built only on the first initialization and only for
                // online playback.
                if (!this@LivePlayBackActivity.isVideoInitialized && !room.isPlayBackOffline) {
                    definitionItems = pbPvMain.videoItem.definition
                    definitionAdapter = DefinitionAdapter(this@LivePlayBackActivity, definitionItems).apply {
                        setListener(this@LivePlayBackActivity)
                    }

                    fl_pb_container_definition.adapter = definitionAdapter
                    val playbackDefDefinition = pbPvMain.videoItem.playbackDefDefinition

                    // Walks the list, counting definitionIndex until an item's type equals the
                    // player's default. For items low, high, superHD with default high, index 1 is
                    // selected and its name becomes the label. With no match, nothing is selected
                    // and the index ends at the list size.
                    for (item in definitionItems) {
                        if (item.type == playbackDefDefinition) {
                            definitionAdapter?.setSelectIndex(definitionIndex)
                            setDefinition(item.name)
                            break
                        }
                        definitionIndex++
                    }
                }

                // The player's own center view is hidden; the center presenter set in initPlayer
                // takes that place.
                pbPvMain.centerView.visibility = View.GONE

                // The watermark comes from videoItem, which is only available once video info has
                // loaded.
                this@LivePlayBackActivity.applyWatermark()
                this@LivePlayBackActivity.isVideoInitialized = true

                // 更新学习记录，本地存储
                insertVideoInfoToRealm()

                // 标记播放过当前视频
                ddBaseService.lastVideoPlayLog(coursePid, sectionPid)
                        .compose(RxTransformers.flowableSchedulers())
                        .subscribe(Consumer<Any> { }, Consumer<Throwable> { })

                // Pausing, seeking and playing resumes from the server progress. With
                // learnProgress 0.4 and videoPlayerDuration 1500.0, seekTo is 600; a progress of 0
                // or 1 starts at 0.
                playerView?.pause()

                var rate = liveBackBean?.learnProgress ?: 0f

                var seekTo = 0
                if (rate != 0f && rate != 1f && liveBackBean != null && liveBackBean?.videoPlayerDuration != 0.0) {
                    seekTo = (rate * (liveBackBean?.videoPlayerDuration ?: 0.0)).toInt()
                }

                playerView?.seekVideo(seekTo) // 快进到seekTo
                playerView?.playVideo()
            }

            // Each position update adds 1 to the stage study time counter, which
            // recordLearningProgress uploads and resets to 0 after a successful upload.
            override fun onUpdatePosition(playerView: BJPlayerView?, position: Int) {
                videoCurrentPosition = position
                if (videoPlayerFirstInit)
                    videoPlayerFirstInit = false
                ManagerRegistry.getStudyTimeManager(self()).setStageVideoLiveBackStudyTotalTime(ManagerRegistry.getStudyTimeManager(self()).getStageVideoLiveBackStudyTotalTime() + 1)

                // With duration 1000, position 980 gives 0.98, and position 998 is within 2 of the
                // end; either case records progress once, and isCompleteListened stops a repeat.
                if (playerView != null && (playerView.duration != 0) &&
                        ((position * 1.0) / playerView.duration >= 0.98 || Math.abs(position - playerView.duration) <= 2) && !isCompleteListened) {
                    // 大于98%或者差2秒以内的时候更新学习状态（进行中 ——》已完成）
                    recordLearningProgress()
                    isCompleteListened = true
                }
            }

            // Seeking, pausing, playing and completion all report progress through
            // recordLearningProgress.
            override fun onSeekComplete(playerView: BJPlayerView?, position: Int) {
                recordLearningProgress()
            }

            // Shows the placeholder for the active view, reports progress, then zeroes
            // learnProgress so any later resume seek computed from it starts at 0.
            override fun onPlayCompleted(playerView: BJPlayerView?, item: VideoItem?, nextSection: SectionItem?) {
                if (isSmallView) {
                    pbPlayerSmallPlaceholder.visibility = View.VISIBLE
                } else {
                    pb_player_big_placeholder.visibility = View.VISIBLE
                }

                isPlaying = true

                recordLearningProgress()

                liveBackBean?.learnProgress = 0.0f
            }

            // The duration captured here is the denominator recordLearningProgress uses.
            override fun onVideoPrepared(playerView: BJPlayerView?) {
                if (isSmallView) {
                    pbPlayerSmallPlaceholder.visibility = View.GONE
                } else {
                    pb_player_big_placeholder.visibility = View.GONE
                }
                if (playerView != null) {
                    videoTotalDuration = playerView.duration
                }
            }

            override fun onPause(playerView: BJPlayerView?) {
                recordLearningProgress()
            }

            // Clears the error state and re-enables PPT gestures. While isPlaying is true, the
            // active placeholder is set to GONE.
            override fun onPlay(playerView: BJPlayerView?) {
                isPlayError = false
                ppt_gesture_mask.setGestureEnable(true)

                if (isPlaying) {
                    if (isSmallView) {
                        pbPlayerSmallPlaceholder.visibility = if (!isPlaying) View.VISIBLE else View.GONE
                    } else {
                        pb_player_big_placeholder.visibility = if (!isPlaying) View.VISIBLE else View.GONE
                    }
                }

                // Progress is reported only when playback starts from a nonzero position.
                if (playerView != null && playerView.currentPosition != 0) {
                    recordLearningProgress()
                }
            }

            // Hides the placeholder, flags the error so the status stream does not show it again,
            // disables PPT gestures and reports the player error code.
            override fun onError(playerView: BJPlayerView?, code: Int) {
                if (isSmallView) {
                    pbPlayerSmallPlaceholder.visibility = View.GONE
                } else {
                    pb_player_big_placeholder.visibility = View.GONE
                }
                isPlayError = true
                ppt_gesture_mask.setGestureEnable(false)

                // 视频播放失败上报
                Reporter.create(ReportExceptionPlayback::class.java).report(code)

            }

        }

        fl_pb_container_big.setOnClickListener {
            this.showOrHideCover()
        }

        this.findViewById<PPTGestureMaskLayout>(R.id.ppt_gesture_mask).setPlayerTapListener(object : PPTGestureMaskLayout.OnPlayerTapListener {
            override fun onSingleTapUp(e: MotionEvent) {// 单击屏幕
                this@LivePlayBackActivity.showOrHideCover()
            }

            override fun onDoubleTap(e: MotionEvent) {
            }
        })

        // Taps on the player itself only toggle the progress panel when isSmallView is false.
        this.findViewById<BJPlayerView>(R.id.pbPvMain).setPlayerTapListener(object : BJPlayerView.OnPlayerTapListener {
            override fun onSingleTapUp(e: MotionEvent) {
                if (!isSmallView) // 大播放窗 ， 独自处理遮罩
                    fl_pb_container_progress.visibility = if (fl_pb_container_progress.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }

            override fun onDoubleTap(e: MotionEvent) {
            }

        })

        imvBackPlayBack.setOnClickListener { this.finish() }

        rmvExpandIconPlayBack.setOnClickListener { toggleRightPanel() }

        rmvCloseIconPlayBack.setOnClickListener { toggleRightPanel() }

    }

    /**
     * Flips the progress panel between VISIBLE and INVISIBLE, makes the title follow it and flips
     * the matching expand or close icon. Showing the cover restarts a 5-second timer that hides
     * everything again; hiding it cancels the timer so a stale one cannot fire.
     */
    fun showOrHideCover() {
        // 显示遮罩层
        fl_pb_container_progress.visibility = if (fl_pb_container_progress.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        lnTitlePlayBack.visibility = fl_pb_container_progress.visibility
        this@LivePlayBackActivity.toggleExpandIcon()

        if (lnTitlePlayBack.visibility == View.VISIBLE) {
            if (disposable != null) {
                disposable!!.dispose()

            }
            // 5秒后自动隐藏遮罩层
            disposable = Flowable.just(1).delay(5, TimeUnit.SECONDS)
                    .compose(RxTransformers.flowableSchedulers())
                    .subscribe(object : Consumer<Int> {
                        override fun accept(integer: Int?) {
                            // The user may already have hidden the cover within the 5 seconds, so
                            // it is hidden only if still visible.
                            if (fl_pb_container_progress.visibility == View.VISIBLE) {
                                fl_pb_container_progress.visibility = View.INVISIBLE
                                lnTitlePlayBack.visibility = View.INVISIBLE
                                this@LivePlayBackActivity.toggleExpandIcon()
                            }
                            if (disposable != null) {
                                disposable!!.dispose()
                            }
                        }

                    }, Consumer<Throwable> { })
        } else {
            if (disposable != null) {
                disposable!!.dispose()
            }
        }

    }

    /**
     * Flips only the icon that belongs to the current panel state, relying on the icon having been
     * set in step with the cover by toggleRightPanel or an earlier call.
     */
    private fun toggleExpandIcon() {

        if (isRightPanelHidden) {
            if (rmvCloseIconPlayBack.visibility == View.INVISIBLE) {
                rmvCloseIconPlayBack.visibility = View.VISIBLE
            } else {
                rmvCloseIconPlayBack.visibility = View.INVISIBLE
            }
        } else {
            if (rmvExpandIconPlayBack.visibility == View.INVISIBLE) {
                rmvExpandIconPlayBack.visibility = View.VISIBLE
            } else {
                rmvExpandIconPlayBack.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows or hides the right panel, swaps the expand and close icons, and shows or hides the
     * video view's children to match.
     */
    private fun toggleRightPanel() {
        if (isRightPanelHidden) {
            // 切换至显示模式
            isRightPanelHidden = false
            rlRightPlayBack.visibility = View.VISIBLE
            rmvCloseIconPlayBack.visibility = View.INVISIBLE
            rmvExpandIconPlayBack.visibility = View.VISIBLE
            setVideoChildrenVisibility(true, pbPvMain)
        } else {
            // 切换至隐藏模式
            isRightPanelHidden = true
            rlRightPlayBack.visibility = View.GONE
            rmvCloseIconPlayBack.visibility = View.VISIBLE
            rmvExpandIconPlayBack.visibility = View.INVISIBLE
            setVideoChildrenVisibility(false, pbPvMain)

            // In big layout the PPT fragment is rebuilt after the right panel is hidden.
            if (this.isBigLayout) {
                // 重置PPT
                resetPptFragment()
            }
        }
    }

    /**
     * 设置播放器子布局的显示隐藏
     */
    private fun setVideoChildrenVisibility(show: Boolean, view: View) {
        // In big layout every child of the video view is forced visible, whatever show asks for;
        // otherwise children follow show.
        if (isBigLayout) {
            for (i in 0 until pbPvMain.videoView?.childCount!!) {
                pbPvMain.videoView.getChildAt(i).visibility = View.VISIBLE
            }
            return
        }

        for (i in 0 until pbPvMain.videoView?.childCount!!) {
            pbPvMain.videoView.getChildAt(i).visibility = if (show) View.VISIBLE else View.GONE
        }
    }


    /**
     * 获取直播间信息
     */
    private fun loadRoomInfo() {
        // let is inline, so this return leaves loadRoomInfo itself and no request is sent after
        // finish.
        intent?.let {
            if (!it.hasExtra("params_uuid")) {
                finish()
                return
            }
        }

        // A missing string extra leaves the field at its default empty string.
        intent?.let {
            it.getStringExtra("params_uuid")?.let {
                coursePid = it
            }
        }

        intent?.let {
            it.getStringExtra("params_section_pid")?.let {
                sectionPid = it
            }
        }

        intent?.let {
            it.getStringExtra("params_title")?.let {
                courseTitle = it
            }
        }

        // The player is built only inside the success callback, because initPlayer needs roomId
        // and roomToken from the response. On a common error the message is shown and the screen
        // finishes.
        launchDisposable = NetRequestUtils.request(self(),
                ddLivePanelService.playBackRoomInfo(coursePid, sectionPid, 1), Consumer { bean ->

            roomId = bean.classId
            roomToken = bean.token
            courseTitle = bean.title

            tvSectionTitlePlayBack.text = bean.title

            // 默认占位图片
            val default = "http://live-cdn.baijiayun.com/web/playback/asset/classroom/mediaPanel/img/audioOn.png"
            // An empty server image falls back to the default placeholder image.
            val audioPlayImg = if (TextUtils.isEmpty(bean.audioPlayImg)) default else bean.audioPlayImg
            DdImageUtils.loadWithPlaceholder(this@LivePlayBackActivity, pbPlayerSmallPlaceholder,
                    audioPlayImg, R.color.white)
            DdImageUtils.loadWithPlaceholder(this@LivePlayBackActivity, pb_player_big_placeholder,
                    audioPlayImg, R.color.white)

            // 保存回放信息
            liveBackBean = bean

            // Called after liveBackBean is stored, so the player listener can read the resume
            // progress from it.
            initPlayer()

            // 根据屏幕比例设置高度
            val lay = rlRightPlayerContainerPlayBack.layoutParams as RelativeLayout.LayoutParams
            if (bean.screenRatio == 0) {
                // 16:9
                lay.height = (rlRightPlayerContainerPlayBack.width / 1.777).toInt()
            } else {
                // 4:3
                lay.height = (rlRightPlayerContainerPlayBack.width / 1.3333).toInt()
            }

            rlRightPlayerContainerPlayBack.layoutParams = lay


            // Binds the response bean to the root view for the automatic tracking helper.
            AutoPointHelper2.bindPointData(R.id.rootLivingRoomPlayBack, bean)

            // 媒体面板
            if (bean.livePattern == 1) {
                switchToBigLayout()

                pb_player_big_placeholder.visibility = View.VISIBLE

                bean.audioPlayImg?.let {
                    DdImageUtils.loadWithPlaceholder(this@LivePlayBackActivity, pb_player_big_placeholder,
                            it, R.color.white)
                }

            }
        }, ErrorConsumer(self(), object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                super.onCommonError(message)

                showMessage(message)
                finish()
            }
        }))
    }


    /**
     * 初始化播放器
     */
    @SuppressLint("InflateParams")
    private fun initPlayer() {
        // Builds the player controls, creates a new playback room from roomId and roomToken, binds
        // the player view and listener, subscribes to the room's status streams, adds the chat and
        // PPT fragments and enters the room. onRetry calls it again after releasing the previous
        // instance.
        val context = this as Context

        // One controller view and one bottomPresenter serve as both the top and the bottom
        // presenter of the player.
        val controllerView = AutoPointInflater.wrap(LayoutInflater.from(context))
                .inflate(R.layout.pb_player_controller_view, null,
                        false)
        bottomPresenter = PlaybackBottomPresenter(controllerView, pbPvMain)
        bottomPresenter?.setRouterListener(this as PBRouterListener)
        pbPvMain.setTopPresenter(bottomPresenter)
        pbPvMain.setBottomPresenter(bottomPresenter)

        val centerView = AutoPointInflater.wrap(LayoutInflater.from(context))
                .inflate(R.layout.dd_live_playback_center, null, false)

        centerPresenter = PlaybackCenterPresenter(centerView, this as PBRouterListener)// 点击回播页中间播放的控件

        pbPvMain.setCenterPresenter(centerPresenter)

        pbPvMain.setOnClickListener {
            this@LivePlayBackActivity.showOrHideCover()
        }
        // Player gestures are off; taps reach the cover through the gesture mask and the click
        // listener instead.
        pbPvMain.setGestureEnable(false) // 禁止手势控制
        pbPvMain.setMemoryPlayEnable(true)

        // The controller lives inside fl_pb_container_progress, so showing or hiding that
        // container shows or hides the controls.
        fl_pb_container_progress.addView(controllerView)
        pbControllerView = controllerView

        // parseLong throws if roomId is null or not numeric; the second argument is always -1L.
        pbRoom = LivePlaybackSDK.newPlayBackRoom(context, java.lang.Long.parseLong(roomId), java.lang.Long.parseLong("-1"), roomToken)

        pbRoom?.let {
            // Memory play, switched on above, is turned off once a room exists to bind the player.
            pbPvMain.setMemoryPlayEnable(false)
            it.bindPlayerView(pbPvMain) // 绑定播放器view
            it.setOnPlayerListener(playerListener)// 绑定播放器监听

            // 监听播放状态，实现相关ui逻辑
            videoStatusSubscription = it.observableOfVideoStatus
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : LPErrorPrintSubscriber<Boolean>() {
                        override fun call(aBoolean: Boolean?) {

                            if (!pbPvMain.videoView.isPlaying)
                                return

                            // The stream value is asserted non-null and throws on null.
                            isPlaying = aBoolean!! // 是否播放中

                            if (isSmallView) {
                                if (!isPlaying) {
                                    if (!isPlayError) { // 播放出错时不显示占位图
                                        pbPlayerSmallPlaceholder.visibility = View.VISIBLE
                                    }
                                } else {
                                    pbPlayerSmallPlaceholder.visibility = View.GONE
                                }
                            }

                            if (!isSmallView) {
                                if (!isPlaying) {
                                    if (!isPlayError) { // 播放出错时不显示占位图
                                        pb_player_big_placeholder.visibility = View.VISIBLE
                                    }
                                } else {
                                    pb_player_big_placeholder.visibility = View.GONE
                                }
                            }
                        }
                    })

            // Each media mode event switches between big and small layout through switchMediaMode.
            playMediaSubscription = it.observableOfPlayMedia
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(Action1<Boolean> {
                        switchMediaMode(it)
                    })
        }

        // 启动前显示loading
        launchStepDlg.visibility = View.VISIBLE
        // Offline playback hides the media panel switch in the bottom controller.
        if (pbRoom!!.isPlayBackOffline) // 离线播放，关闭媒体面板开关
            bottomPresenter?.setShowMediaPanel(false)
        // initChatAndPpt asserts pbRoom is non-null, so it must run after the room is created
        // above.
        initChatAndPpt()

        pbRoom?.let {
            // 进入房间
            it.enterRoom(this)
        }

        // Shows the cover once, which also starts its 5-second auto-hide timer.
        this.showOrHideCover()
    }


    private fun showDefinitionLabel(rate: String) {
        bottomPresenter?.setRateLabel(rate)
    }

    /**
     * The speed panel replaces the progress panel until a speed button is tapped.
     */
    override fun showChoseRateDlg() {
        fl_pb_container_rate.visibility = View.VISIBLE
        fl_pb_container_progress.visibility = View.INVISIBLE
    }

    /**
     * 显示清晰度选择列表
     */
    override fun showChoseDefinitionDlg() {
        // The list only opens once onVideoInfoInitialized has built the adapter; the saved index
        // is reselected each time.
        if (!isVideoInitialized)
            return
        definitionAdapter?.setSelectIndex(definitionIndex)
        fl_pb_container_definition_rl.visibility = View.VISIBLE
        fl_pb_container_progress.visibility = View.INVISIBLE
    }

    /**
     * Maps the adapter's type string to an int for setVideoDefinition and a label. An unknown type
     * only updates the index and closes the list, leaving the player definition unchanged.
     */
    override fun selectDefinition(type: String, position: Int) {
        definitionIndex = position
        definitionAdapter?.notifyDataSetChanged()

        when (type) {
            "superHD" -> {//超清
                pbPvMain.setVideoDefinition(2)
                bottomPresenter?.setDefinitionLabel("超清")
            }
            "high" -> {//高清
                pbPvMain.setVideoDefinition(1)
                bottomPresenter?.setDefinitionLabel("高清")
            }
            "low" -> {//标清
                pbPvMain.setVideoDefinition(0)
                bottomPresenter?.setDefinitionLabel("标清")
            }
            "720p" -> {
                pbPvMain.setVideoDefinition(3)
                bottomPresenter?.setDefinitionLabel("720P")
            }
            "1080p" -> {
                pbPvMain.setVideoDefinition(4)
                bottomPresenter?.setDefinitionLabel("1080P")
            }
            else -> {
            }
        }

        fl_pb_container_progress.visibility = View.VISIBLE
        fl_pb_container_definition_rl.visibility = View.GONE

        // The bottom presenter shows its placeholder while the new definition loads.
        bottomPresenter?.showPlaceholder()
    }

    fun setDefinition(definition: String) {
        bottomPresenter?.setDefinitionLabel(definition)
    }

    override fun changeOrientation(): Boolean {
        requestedOrientation = if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return isLandscape
    }

    override fun showAndHideLoading(isShow: Boolean) {
        if (isShow) {// 显示
            launchStepDlg.visibility = View.VISIBLE
        } else {
            launchStepDlg.visibility = View.GONE
        }
    }

    /**
     * A code of -1 shows a fixed network failure message instead of the one passed in.
     */
    override fun showError(code: Int, message: String) {
        if (code == -1) {
            showMessage("网络连接失败，请点击重试")
        } else {
            showMessage(message)
        }
    }


    override fun showWaring(warn: String) {
        showMessage(warn)
    }

    override fun onLaunchSteps(curStep: Int, totalStep: Int) {}

    /**
     * Hides the loading view, removes any earlier dialog still added, then shows a new failure
     * dialog with handleWay 0, whose retry rebuilds the player and whose exit finishes the screen.
     */
    override fun onLaunchError(lpError: LPError) {
        launchStepDlg?.visibility = View.GONE
        loadingFailedDialog?.let {
            if (it.isAdded) {
                removeFragment(it)
            }
        }
        loadingFailedDialog = LoadingFailedPlayBackDialog()
        val bundle = Bundle()
        bundle.putInt("handleWay", 0)
        loadingFailedDialog?.arguments = bundle
        loadingFailedDialog?.setRouterListener(object : LoadingFailedPlayBackDialog.ILoadingFailPlayBackDialog {
            override fun onRetry() {
                loadingFailedDialog?.dismissAllowingStateLoss()
                removeFragment(loadingFailedDialog)
                // Retry rebuilds the whole player: new presenters, a new room and new fragments.
                // The old controller view, fragments, subscriptions and room are released first.
                pbControllerView?.let { fl_pb_container_progress.removeView(it) }
                if (chatFragment != null) removeFragment(chatFragment)
                if (pptFragment != null) removeFragment(pptFragment)
                LPRxUtils.unSubscribe(videoStatusSubscription)
                LPRxUtils.unSubscribe(playMediaSubscription)
                pbRoom?.quitRoom()
                // The new room enters again with this activity as listener, so the outcome comes
                // back here or to onLaunchSuccess.
                initPlayer()
            }

            override fun onExit() {
                finish()
            }

        })
        showDialogFragmentForce(loadingFailedDialog!!)
    }

    override fun onLaunchSuccess(room: LiveRoom) {
        // 启动成功
        launchSucceeded = true
        launchStepDlg?.visibility = View.GONE
    }


    /**
     * Points the presenter's router at this activity and gives the view its presenter; the bounds
     * make the view and presenter types match.
     */
    private fun <V : PBBaseView<P>, P : PBBasePresenter> attachPresenter(view: V, presenter: P) {
        presenter.setRouter(this)
        view.setPresenter(presenter)
    }

    /**
     * 显示水印
     */
    private fun applyWatermark() {
        // Any watermark view already on the player is removed before a new one is shown, so
        // repeated initialization does not stack watermarks.
        val waterMarkIv = this.findViewById<BJPlayerView>(R.id.pbPvMain).findViewById<View>(R.id.water_mark_iv_id)
        if (waterMarkIv != null) {
            this.findViewById<BJPlayerView>(R.id.pbPvMain).removeView(waterMarkIv)
        }
        if (this.findViewById<BJPlayerView>(R.id.pbPvMain).videoItem != null) {
            this.findViewById<BJPlayerView>(R.id.pbPvMain).showWaterMark(this.findViewById<BJPlayerView>(R.id.pbPvMain).videoItem.waterMark)
        }
    }

    /**
     * 是否已经上报过看完
     */
    internal var isCompleteListened = false

    /**
     * Forwards the pause to the player, shows the active placeholder if playback stopped and
     * writes progress locally. With position 590 of 600 the rate is 0.983 and the section is
     * marked completed; a zero duration gives rate 0 and not completed.
     */
    override fun onPause() {
        super.onPause()
        if (this.findViewById<BJPlayerView>(R.id.pbPvMain) != null) {
            this.findViewById<BJPlayerView>(R.id.pbPvMain).onPause()

            if (!pbPvMain.isPlaying) {
                if (isSmallView) {
                    pbPlayerSmallPlaceholder.visibility = View.VISIBLE
                } else {
                    pb_player_big_placeholder.visibility = View.VISIBLE
                }
            }

            // 记录学习进度
            val currentPos = bottomPresenter?.getCurrentPosition() ?: 0
            val videoDuration = pbPvMain.duration ?: 0

            val rate = if (videoDuration != 0) currentPos.toFloat() / videoDuration else 0f

            val isCompleted = videoDuration != 0 && (rate >= 0.98 || Math.abs(currentPos - videoDuration) <= 2)

            LiveVideoRealm.updateSectionProgress(sectionPid, currentPos, videoDuration, isCompleted)
        }

    }

    override fun onResume() {
        super.onResume()
        if (this.findViewById<BJPlayerView>(R.id.pbPvMain) != null) {
            this.findViewById<BJPlayerView>(R.id.pbPvMain).onResume()
        }

    }

    /**
     * Releases both room subscriptions, leaves the room, cancels the room info request and reports
     * final progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        LPRxUtils.unSubscribe(videoStatusSubscription)
        LPRxUtils.unSubscribe(playMediaSubscription)
        pbRoom?.quitRoom()
        launchDisposable?.dispose()

        // 关闭的时候上报
        recordLearningProgress()
    }

    /*
     * 小班课模式切换 大 小视图 切换
     */
    private fun switchToBigLayout() {
        // Forces every video child visible even when already in big layout. Otherwise it rebuilds
        // the PPT fragment, detaches both containers, puts fl_pb_container_big into the right
        // container and flPbContainerSmall into rl_pb_container_big, then hides ppt_container.
        val bigLay = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val smallLay = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        for (i in 0 until pbPvMain.videoView?.childCount!!) {
            pbPvMain.videoView.getChildAt(i).visibility = View.VISIBLE
        }

        if (isBigLayout) return // 如果当前窗口已经在大窗口， 则跳过

        // 1、重置PPT
        resetPptFragment()

        // 2、移除父窗口
        fl_pb_container_big.parent?.let { it ->
            (it as ViewGroup).removeView(fl_pb_container_big)
        }

        flPbContainerSmall.parent?.let { it ->
            (it as ViewGroup).removeView(flPbContainerSmall)
        }

        rlRightPlayerContainerPlayBack.addView(fl_pb_container_big)
        rl_pb_container_big.addView(flPbContainerSmall)

        // The layout params are set in a post so they apply after the reparenting above.
        fl_pb_container_big.post {
            fl_pb_container_big.layoutParams = bigLay
        }

        flPbContainerSmall.post {
            flPbContainerSmall.layoutParams = smallLay
        }
        isBigLayout = true

        // 大视图显示默认图片
        pb_player_big_placeholder.visibility = View.VISIBLE

        // Both parents are asked to lay out again because their children changed.
        rlRightPlayerContainerPlayBack.requestLayout()
        rl_pb_container_big.requestLayout()

        ppt_container.visibility = View.INVISIBLE
    }

    private fun switchToSmallLayout() {
        // Reverses switchToBigLayout: the small container returns to the right container, the big
        // one goes back to rl_pb_container_big, the big placeholder hides and ppt_container shows
        // again.
        val smallLay = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val bigLay = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (!isBigLayout) return // 如果当前已经在小窗口，则跳过

        // 1 重置PPT
        resetPptFragment()

        // 2 窗口切换，隐藏大窗口， 显示小窗口
        fl_pb_container_big.parent?.let {
            (it as ViewGroup).removeView(fl_pb_container_big)
        }

        flPbContainerSmall.parent?.let {
            (it as ViewGroup).removeView(flPbContainerSmall)
        }

        rlRightPlayerContainerPlayBack.addView(flPbContainerSmall)
        rl_pb_container_big.addView(fl_pb_container_big)

        flPbContainerSmall?.post {
            flPbContainerSmall.layoutParams = smallLay
        }

        fl_pb_container_big?.post {
            fl_pb_container_big.layoutParams = bigLay
        }
        isBigLayout = false

        // 小视图不显示默认图片
        pb_player_big_placeholder.visibility = View.GONE


        rlRightPlayerContainerPlayBack.requestLayout()
        rl_pb_container_big.requestLayout()

        ppt_container.visibility = View.VISIBLE
    }


    /**
     * 重置PPT
     */
    private fun resetPptFragment() {
        // Removes the current PPT fragment and adds a fresh one bound to pbRoom, with animation,
        // fling and touch off, so it lays out in its new container.
        if (pptFragment != null) {
            removeFragment(pptFragment)
        }
        pptFragment = LPPPTFragment()

        pptFragment?.setAnimPPTEnable(false)
        pptFragment?.setLiveRoom(pbRoom)
        pptFragment?.setFlingEnable(false)
        pptFragment?.changePPTTouchAble(false)

        addFragment(R.id.ppt_container, pptFragment!!, false, pptFragmentTag)
    }

    /**
     * 切换大小窗
     */
    private fun switchMediaMode(flag: Boolean) {
        // true always means big layout. false falls back to the course pattern, so livePattern 1
        // stays big and a null liveBackBean changes nothing.
        if (flag) { // 大窗
            switchToBigLayout()
        } else {// 普通，小窗
            liveBackBean?.let {
                when (it.livePattern) {
                    1 -> switchToBigLayout()
                    else -> switchToSmallLayout()
                }
            }
        }
    }

    private fun initChatAndPpt() {
        // The chat fragment gets the current room and a PBChatPresenter through attachPresenter
        // before it is added.
        chatFragment = PBChatFragment().apply {
            setRoom(pbRoom!!)
        }
        attachPresenter(chatFragment!!, PBChatPresenter(chatFragment!!))
        addFragment(R.id.fl_pb_chat_content_container, chatFragment!!, false, chatFragmentTag)

        // Uses the same PPT setup as resetPptFragment, bound to the current pbRoom.
        pptFragment = LPPPTFragment()
        pptFragment?.setAnimPPTEnable(false)
        pptFragment?.setLiveRoom(pbRoom)
        pptFragment?.setFlingEnable(false)
        pptFragment?.changePPTTouchAble(false)
        addFragment(R.id.ppt_container, pptFragment!!, false, pptFragmentTag)
    }

    /**
     * Picture saving and viewing callbacks do nothing on this screen.
     */
    override fun realSaveBmpToFile(bmpArray: ByteArray) {}

    override fun showBigChatPic(url: String) {}

    override fun showSavePicDialog(bmpArray: ByteArray) {}

    /**
     * 暂停正在播放的音频并发送播放状态广播
     */
    private fun sendPlayStateBroadcast() {
        // Pauses app audio if it is playing, and warns about mobile data when not on Wi-Fi; both
        // steps run only when an AudioPlayerManager instance exists. The broadcast is sent either
        // way.
        val audioPlayerManager = AudioPlayerManager.getInstance()
        if (audioPlayerManager != null) {
            if (audioPlayerManager.isPlaying) {
                AudioPlayerManager.getInstance().pause2()
            }
            if (!NetworkUtils.isWifiConnected()) {
                showMessage("当前使用流量播放")
            }
        }
        val intent = Intent()
        intent.action = "JuvenilePlayNotifyReceiver"
        intent.putExtra("want_do", 19)
        sendBroadcast(intent)
    }

    /**
     * 记录播放进度：更新迷你播放条并上报学习记录
     */
    private fun recordLearningProgress() {
        // Ratio of position to duration. Within 2 of the end, or at 1 or more, it becomes 1.0, and
        // at 0.01 or less it becomes 0.01. For duration 600: position 3 gives 0.01, 598 gives 1.0
        // and 300 stays 0.5; a zero duration gives 0.01.
        var tempRatio = 0.0
        if (videoTotalDuration != 0) {
            tempRatio = videoCurrentPosition * 1.0 / videoTotalDuration
        }

        if (Math.abs(videoCurrentPosition - videoTotalDuration) <= 2 || tempRatio >= 1 || tempRatio <= 0.01) {
            // 进度过小时取0.01，否则视为已学完
            tempRatio = if (tempRatio <= 0.01) 0.01 else 1.0
        }

        // The mini bar gets the ratio as a rounded percent (0.5 becomes 50) and a scheme URL that
        // reopens this screen with the activity title and both ids.
        this@LivePlayBackActivity.liveBackBean?.let {
            val scheUrl = RouterHelper.buildSchemeUrl("juvenile.dedao.livepanel", "/livepanel/play/back/baijiayun")
            MiniBarManager.showVideoMiniBar(VideoBean(it.pptDefaultImg, it.title, "$scheUrl?params_title=${getTitle()}&params_section_pid=$sectionPid&params_uuid=$coursePid",
                    0, String.format("%.0f", tempRatio * 100).toInt(), coursePid, sectionPid))
        }

        // Uploads only with a known bean, position and duration. The body is a one-item JSON
        // array. A response code of 10000 resets the stage study counter, any other response is
        // logged, errors are ignored, and the Reporter event is sent whatever the upload result.
        if (liveBackBean != null && videoCurrentPosition != 0 && videoTotalDuration != 0) {

            val studyTime = ManagerRegistry.getStudyTimeManager(self()).getStageVideoLiveBackStudyTotalTime()
            val data = StudyVideoInfoEntity(coursePid.toLong(), sectionPid, 201,
                    tempRatio, videoCurrentPosition.toDouble(), videoTotalDuration.toDouble())
            val param = "[" + Gson().toJson(data) + "]"
            ddBaseService.learningRecord(studyTime.toDouble(), param)
                    .compose(RxTransformers.flowableSchedulers())
                    .subscribe(Consumer { h ->
                        if (h.body() != null && h.body()!!.code != null && h.body()!!.code?.toInt() == 10000) {
                            ManagerRegistry.getStudyTimeManager(self()).setStageVideoLiveBackStudyTotalTime(0)
                        } else {
                            com.orhanobut.logger.Logger.e("视频回播上报日志错误" + h.toString())
                        }
                    }, Consumer<Throwable> { })
            Reporter.create(ReportVideoPlayerLog::class.java).report(sectionPid, pbPvMain.duration, tempRatio, videoTotalDuration.toString(),
                    201, coursePid, 1, studyTime)
        }
    }

    /**
     * 更新本地视频学习记录信息
     */
    fun insertVideoInfoToRealm() {
        // A local record is created only when none exists for this course and section; the
        // duration passed is at least 1, so a player duration of 0 stores 1.
        if (liveBackBean != null) {
            val liveVideo = LiveVideoRealm.findLiveVideo(coursePid, sectionPid)
            if (liveVideo == null) { // 只有当本地记录没有时，才创建记录
                LiveVideoRealm.updateLiveVideoRecord(coursePid, sectionPid, Math.max(1L, pbPvMain.duration.toLong()))
            }
        }
    }
}
