/*
 * Plays back a recorded live session. It reads course, section, room and sign values from the
 * intent, builds an IGCLive room in playback mode, and wires the player, chat, PPT, answer,
 * progress-bar and definition views to that room only after the room's init callback succeeds.
 * Layout changes travel through keyed PlayBackVM streams (player state, answer state, screen mode)
 * that subscribe() registers before anything else, so later emits become ConstraintLayout changes
 * here. Lifecycle hooks save progress on pause, request audio focus on resume, and on destroy
 * record learning, offer a mini player and release the room, while a Foreground listener mutes
 * audio in the background.
 */
package com.quarizo.feature.live.playback.view

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.quarizo.core.Foreground
import com.quarizo.feature.live.LiveBaseActivity
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.definition.LiveDefinitionView
import com.quarizo.feature.live.component.load.PlayBackLoadingView
import com.quarizo.feature.live.component.mask.GestureMaskLayout
import com.quarizo.feature.live.component.pannel.LivePannelView
import com.quarizo.feature.live.component.playbackplayer.PlayBackPlayerView
import com.quarizo.feature.live.component.progressplayback.PlayBackBottom
import com.quarizo.feature.live.liveroom.view.answer.AnswerFragment
import com.quarizo.feature.live.liveroom.view.ppt.PPTFragment
import com.quarizo.feature.live.playback.view.chat.PlaybackChatFragment
import com.quarizo.feature.live.playback.viewmodel.PlayBackVM
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxJavaUtils
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.realmmanagers.LiveVideoRealm
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.InitCallBack
import com.quarizo.snddlive.adapter.signal2.SignalPublisher
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.utils.AnimUtil
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(desc = "自研查看回看页面", path = "/live/playback")
class PlayBackAct : LiveBaseActivity() {

    /**
     * Holds the three PlayBackVM stream keys (PLAYER_STATE, ANSWER_STATE, STATE_MODE_OF_SCREEN)
     * and the string values that subscribe() matches on each of them; any other value emitted on a
     * key is ignored by the when blocks.
     */
    companion object {
        const val PLAYER_STATE = "PLAYER_STATE"
        const val PLAYER_STATE_START = "PLAYER_STATE_START"
        const val PLAYER_STATE_STOP = "PLAYER_STATE_STOP"
        const val STATE_MODE_OF_FULL_SCREEN = "STATE_FULL_SCREEN"
        const val STATE_MODE_OF_SMALL_SCREEN = "STATE_SMALL_SCREEN"
        const val STATE_MODE_OF_SCREEN = "STATE_OF_SCREEN"
        const val ANSWER_STATE = "ANSWER_STATE"
        const val ANSWER_STATE_VISIBLE = "ANSWER_STATE_VISIBLE"
        const val ANSWER_STATE_GONE = "ANSWER_STATE_GONE"
    }

    /**
     * These four values come from intent extras of the same names, and readIntentExtras finishes
     * the page if any of them is still empty.
     */
    var params_uuid: String = ""
    var params_section_pid: String = ""
    var params_sign: String = ""
    var params_roomid: String = ""

    /**
     * Passed to playerView.start as the starting point; it stays 0 when the extra is absent or
     * cannot be parsed.
     */
    private var videoPlayDuration: Int = 0
    /**
     * Filled first from the current user and then overwritten by an intent extra when one is
     * present.
     */
    private lateinit var userId: String
    private lateinit var userName: String
    /**
     * Set in onSuccess, falling back to an empty string when the schedule has no video logo.
     */
    internal var stationLogo: String = ""
    /**
     * Starts as an empty bean and is replaced in onSuccess, so onDestroy hands the mini player
     * whichever one is current at that point.
     */
    internal var scheduleInfo: ScheduleInfoBean = ScheduleInfoBean()
    /**
     * Null until init builds it; every setup helper and onDestroy act only inside liveRoom?.let,
     * so nothing is wired if it was never built.
     */
    private var liveRoom: IGCLive? = null
    /**
     * Created in setupBottomProgress; the answer panel later toggles its definition entry through
     * this reference.
     */
    var bottomProgress: PlayBackBottom? = null
    /**
     * Lazy, so the first access in subscribe() creates the view model through obtainViewModel.
     */
    internal val playBackVM: PlayBackVM by lazy {
        obtainViewModel(this@PlayBackAct, PlayBackVM::class.java)
    }
    private var foregroundListener: Foreground.Listener? = null

    //region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        setSwipeBackEnable(false)
    }

    override val layoutId: Int
        get() = R.layout.com_snddlive_play_back_act_layout

    override fun showMiniBar(): Boolean {
        return false
    }

    /**
     * Records the mute flag in IGCConstants.flagOne and forwards it to the player view; the
     * Foreground listener calls it with true on background and false on foreground.
     */
    fun setMuteAudioStream(mute: Boolean) {
        IGCConstants.flagOne = mute
        val vbPlayBack = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
        vbPlayBack.setMuteAudeoStream(mute)
    }
    //endregion

    //region 初始化
    fun init() {
        subscribe()

        // 检查并读取意图参数
        readIntentExtras()

        // The room is built in playback mode from the user and intent values. The callback decides
        // the page's fate: onSuccess stores the schedule and runs the view setup, and onFailed
        // shows the message and closes.
        liveRoom = IGCLive.Builder(application)
                .setUserId(userId)
                .setName(userName)
                .setAvatar(UserManager.instance.currentUser?.userHeadUrl.toString())
                .setRoomId(params_roomid)
                .setSign(params_sign)
                .setCourseId(params_uuid)
                .setScheduleId(params_section_pid)
                .setMode("MODEL_PLAY_BACK")
                .setCallBack(object : InitCallBack {
                    override fun onSuccess(scheduleInfo: ScheduleInfoBean) {
                        this@PlayBackAct.stationLogo = scheduleInfo.videoLogo?.stationLogo.orEmpty()
                        this@PlayBackAct.scheduleInfo = scheduleInfo
                        val playLoading = findViewById<PlayBackLoadingView>(R.id.playBackLoadView)
                        // The loading view is hidden once the room has loaded, before the setup:
                        // the setup's animated layout changes (AnimUtil) copy every child's
                        // visibility and would keep an overlay that is still fading out. On
                        // failure the page shows the message and closes instead.
                        playLoading.visibility = View.GONE
                        setupPlaybackViews()
                    }

                    override fun onFailed(code: String, msg: String) {
                        showMessage(msg)
                        finish()
                    }
                })
                .build()

        // Gives the player view the root ConstraintLayout that the layout helpers below also
        // animate.
        val previewView = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
        previewView.parentOfConstraintLayout = findViewById<ConstraintLayout>(R.id.liveBackRootConstraint)

        // 添加前后台监听，用来静音和恢复音频流
        foregroundListener = object : Foreground.Listener {
            override fun onBecameBackground() {
                setMuteAudioStream(true)
            }

            override fun onBecameForeground() {
                setMuteAudioStream(false)
            }

            override fun onAppExit() {
            }
        }
        Foreground.getInstance().addListener(foregroundListener)
    }
    //endregion

    //region 响应式处理
    fun subscribe() {
        // START anchors the video to the left of the root up to the divider guideline and asks the
        // view model to enter full screen. STOP snaps the video onto the course-ad image bounds
        // and exits full screen.
        playBackVM.subscribeNoStatus<String>(PLAYER_STATE).subToForever { state ->
            when (state) {
                PLAYER_STATE_START -> {
                    applyPlayingLayout()
                    playBackVM.enterFullScreen()
                }

                PLAYER_STATE_STOP -> {
                    applyStoppedLayout()
                    playBackVM.exitFullScreen()
                }
            }
        }

        // Hiding uses INVISIBLE rather than GONE, so the answer container keeps its space in the
        // layout while hidden.
        playBackVM.subscribeNoStatus<String>(ANSWER_STATE).subToForever { state ->
            when (state) {
                ANSWER_STATE_VISIBLE -> {
                    val flPlayBackAnswer = findViewById<FrameLayout>(R.id.rlPlayBackAnswer)
                    flPlayBackAnswer.visibility = View.VISIBLE
                }

                ANSWER_STATE_GONE -> {
                    val flPlayBackAnswer = findViewById<FrameLayout>(R.id.rlPlayBackAnswer)
                    flPlayBackAnswer.visibility = View.INVISIBLE
                }
            }
        }

        // Translates the view model's screen-mode value into the guideline move and scaling change
        // of switchToFullScreen or switchToSmallScreen.
        playBackVM.subscribeNoStatus<String>(STATE_MODE_OF_SCREEN).subToForever { state ->
            when (state) {
                STATE_MODE_OF_FULL_SCREEN -> {
                    switchToFullScreen()
                }

                STATE_MODE_OF_SMALL_SCREEN -> {
                    switchToSmallScreen()
                }
            }
        }

        val mask = findViewById<GestureMaskLayout>(R.id.gmlMask)
        mask.setBackClickListener(object : LivePannelView.BackClickListener {
            override fun onBackClickListener() {
                finish()
            }

        })

        // The mask reports the requested mode, and the activity routes it through the view model
        // instead of changing the layout directly.
        mask.setExpandClickListener(object : LivePannelView.ExpandClickListener {
            override fun onExpandClickListener(isFullScreen: Boolean) {
                if (isFullScreen) {
                    playBackVM.enterFullScreen()
                } else {
                    playBackVM.exitFullScreen()
                }
            }
        })
    }
    //endregion

    //region 数据获取/封装
    // 初始化检查
    private fun readIntentExtras() {
        // The user's pid and nickname are read first, so the userId and userName extras further
        // down override them when present.
        UserManager.instance.currentUser?.pid?.let {
            userId = it
        }
        UserManager.instance.currentUser?.nickName?.let {
            userName = it
        }
        intent?.getStringExtra("params_section_pid")?.let {
            params_section_pid = it
        }
        intent?.getStringExtra("params_sign")?.let {
            params_sign = it
        }
        intent?.getStringExtra("params_roomid")?.let {
            params_roomid = it
        }
        intent?.getStringExtra("params_uuid")?.let {
            params_uuid = it
        }
        intent?.getStringExtra("userId")?.let {
            userId = it
        }
        intent?.getStringExtra("userName")?.let {
            userName = it
        }

        // The value is parsed as a float and then truncated, so "90.7" becomes 90. A non-numeric
        // value throws, prints the stack trace and leaves the field at 0.
        intent?.getStringExtra("video_play_duration")?.let {
            try {
                videoPlayDuration = it.toFloat().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // If any of the four room or course values is missing or empty, the page finishes.
        if (TextUtils.isEmpty(params_section_pid) || TextUtils.isEmpty(params_sign) || TextUtils.isEmpty(params_roomid) || TextUtils.isEmpty(params_uuid)) {
            finish()
            return
        }
    }

    /**
     * Called only from onSuccess. It hands the room to the view model and subscribes to its
     * signals first, then builds each panel. The answer panel comes after the progress bar because
     * its subscription toggles bottomProgress.
     */
    private fun setupPlaybackViews() {
        liveRoom?.let {
            playBackVM.setLiveRoom(it)
            playBackVM.subscribeSignals()
            playBackVM.stopJuvenileMode(this@PlayBackAct)

            val playBackLoadingView = findViewById<PlayBackLoadingView>(R.id.playBackLoadView)
            playBackLoadingView.setLiveRoom(it)

            setupChatFragment()
            setupPptFragments()
            setupPlayerCallbacks()
            setupBottomProgress()
            setupDefinitionPanel()

            // When the gesture mask shows or hides its controls, the progress container follows:
            // VISIBLE for true and GONE for false.
            addDispose(findViewById<GestureMaskLayout>(R.id.gmlMask).controlVisibleChangeObserval.subscribeNext {
                val containeProgress = findViewById<FrameLayout>(R.id.flContaineProgress)
                containeProgress.visibility = if (it) View.VISIBLE else View.GONE
            })

            setupAnswerPanel()

            // The log session is keyed by room id and user id and is closed in onDestroy.
            ReporterLiveLogBase.instance.startSession(AppDelegate.getApplicationContext(), params_roomid, userId)

            // The title is set only when the schedule carries a chapter title; otherwise the mask
            // keeps its current one.
            if (scheduleInfo.chapterTitle != null) {
                val mask = findViewById<GestureMaskLayout>(R.id.gmlMask)
                mask.setTitle(scheduleInfo.chapterTitle)
            }
            findViewById<DDImageView>(R.id.imgPlayBackCourseAd).setImageUrl(scheduleInfo.techDefaultImg)
        }
    }

    private fun setupChatFragment() {
        liveRoom?.let {
            val chatFragment = PlaybackChatFragment().apply {
                setLiveRoom(it)
            }
            addFragment(R.id.flBackChat, chatFragment)
        }
    }

    /**
     * Two PPT fragments share the room. The main one in flBackPPT shows or hides the
     * flBackAnswerPPT container from its answer status, and the second one, hosted in that
     * container, sends its own status to PptVisibilityHandler together with the main fragment.
     * Both streams are moved to the main thread before touching views.
     */
    private fun setupPptFragments() {
        liveRoom?.let {
            val pptFragment = PPTFragment().apply {
                setLiveRoom(it)
            }
            addFragment(R.id.flBackPPT, pptFragment)
            addDispose(pptFragment.getAnswerStatusProcessor().compose(RxJavaUtils.flowableToMain()).subscribeNext {
                if (it) {
                    val flBackAnswerPPT = findViewById<FrameLayout>(R.id.flBackAnswerPPT)
                    flBackAnswerPPT.visibility = View.VISIBLE
                } else {
                    val flBackAnswerPPT = findViewById<FrameLayout>(R.id.flBackAnswerPPT)
                    flBackAnswerPPT.visibility = View.GONE
                }
            })

            val answerPptFragment = PPTFragment().apply {
                setLiveRoom(it)
            }
            addFragment(R.id.flBackAnswerPPT, answerPptFragment)
            addDispose(answerPptFragment.getAnswerStatusProcessor().compose(RxJavaUtils.flowableToMain()).subscribeNext(PptVisibilityHandler(pptFragment, this)))
        }
    }

    /**
     * PREPARED attaches the player to the gesture mask and only then enables gestures. COMPLETED
     * exits full screen, shows a tip and hides the player until the bottom bar's replay shows it
     * again. Every other status is ignored.
     */
    private fun setupPlayerCallbacks() {
        liveRoom?.let {
            val playBackView = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
            playBackView.setLiveRoom(it)
            addDispose(playBackView.playStatusSource.subscribeNext {
                when (it) {
                    IGCVideoPlayerView.IGCPlayStatus.PREPARED -> {
                        // 视频就绪后才允许手势
                        val gmlMask = findViewById<GestureMaskLayout>(R.id.gmlMask)
                        gmlMask.setPlayerView(findViewById<PlayBackPlayerView>(R.id.playBackVideoView))
                        val mask = findViewById<GestureMaskLayout>(R.id.gmlMask)
                        mask.isGestureEnable = true
                    }

                    IGCVideoPlayerView.IGCPlayStatus.COMPLETED -> {
                        playBackVM.exitFullScreen()
                        ToastUtil.showResToast(R.string.play_back_complete_tip)
                        val view = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
                        view.visibility = View.INVISIBLE
                    }
                    else -> {

                    }
                }
            })

            // Player positions go to SeekHandler, which is given the room.
            addDispose(playBackView.positionSource.subscribeNext(SeekHandler(it)))
            val playerView = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
            // Playback starts only after both status and position subscriptions are in place, from
            // the position taken from the intent.
            playerView.start(videoPlayDuration)
        }
    }

    /**
     * The bottom bar is created in code and added to flContaineProgress. It receives player
     * status, position and definition changes through handler objects, and a click on its progress
     * opens the definition panel.
     */
    private fun setupBottomProgress() {
        bottomProgress = PlayBackBottom(this@PlayBackAct)
        bottomProgress?.let {
            it.setPlayerView(findViewById<PlayBackPlayerView>(R.id.playBackVideoView))
            addDispose(findViewById<PlayBackPlayerView>(R.id.playBackVideoView).playStatusSource.subscribeNext(PlayStatusHandler(it, this)))
            addDispose(findViewById<PlayBackPlayerView>(R.id.playBackVideoView).positionSource.subscribeNext(ProgressHandler(it, this)))
            addDispose(findViewById<LiveDefinitionView>(R.id.difinitionPlayBackView).definitionObserval.subscribeNext(DefinitionHandler(it)))
            addDispose(it.progressClickObserval.subscribeNext {
                val difinitionView = findViewById<LiveDefinitionView>(R.id.difinitionPlayBackView)
                difinitionView.visibility = View.VISIBLE
            })

            val containeProgress = findViewById<FrameLayout>(R.id.flContaineProgress)
            containeProgress.addView(it)

            // Replay makes the hidden player visible again and sends a command through the shared
            // SignalPublisher.
            addDispose(it.replayPlayBackObserval.subscribeNext {
                findViewById<PlayBackPlayerView>(R.id.playBackVideoView).visibility = View.VISIBLE
                SignalPublisher.instance.sendCommand()
            })
        }
    }

    /**
     * The same definitionObserval also feeds the bottom bar through DefinitionHandler, so each
     * quality choice reaches both the player and the bar.
     */
    private fun setupDefinitionPanel() {
        liveRoom?.let {
            val definitionPlayBackView = findViewById<LiveDefinitionView>(R.id.difinitionPlayBackView)
            definitionPlayBackView.setLiveRoom(it)
            addDispose(definitionPlayBackView.definitionObserval.subscribeNext {
                findViewById<PlayBackPlayerView>(R.id.playBackVideoView).changeVideoQuality(it.quanlity)
            })
        }
    }

    /**
     * While the answer fragment allows submitting, the bar's definition entry is hidden. When it
     * stops, the entry comes back and the status bar is reset through initStatusTransparent. In
     * both cases the flag goes to the view model's answer visibility.
     */
    private fun setupAnswerPanel() {
        liveRoom?.let {
            val fragmentQuestion = AnswerFragment()
            fragmentQuestion.enablePlaybackMode()

            addDispose(fragmentQuestion.enableSubmitSubject.subscribeNext {
                if (it) {
                    bottomProgress?.setDifinitionVisible(false)
                } else {
                    bottomProgress?.setDifinitionVisible(true)
                    initStatusTransparent(0, null)
                }
                playBackVM.setAnswerVisible(it)
            })

            fragmentQuestion.setCourseInfo(params_uuid, params_section_pid)
            fragmentQuestion.setLiveRoom(it)
            addFragment(R.id.rlPlayBackAnswer, fragmentQuestion)
        }
    }
    //endregion

    //region 布局处理
    private fun switchToFullScreen() {
        AnimUtil(findViewById<ConstraintLayout>(R.id.liveBackRootConstraint)).begin()?.apply {
            setGuidelinePercent(R.id.idPlayBackDivider, 1.0f)
            commit()
        }
        val mask = findViewById<GestureMaskLayout>(R.id.gmlMask)
        mask.setFulScreen(true)
        val view = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
        view?.setVideoScalingMode(IGCVideoPlayerView.IGCVideoScaleMode.SCALE_TO_CROPPING)
    }

    /**
     * A guideline percent of 0.7 leaves 30% of the width for the right-hand side, and fit scaling
     * shows the whole frame inside the smaller area.
     */
    private fun switchToSmallScreen() {
        AnimUtil(findViewById<ConstraintLayout>(R.id.liveBackRootConstraint)).begin()?.apply {
            setGuidelinePercent(R.id.idPlayBackDivider, 0.7f)
            commit()
        }
        val mask = findViewById<GestureMaskLayout>(R.id.gmlMask)
        mask.setFulScreen(false)
        val view = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
        view?.setVideoScalingMode(IGCVideoPlayerView.IGCVideoScaleMode.SCALE_TO_FIT)
    }

    /**
     * The video spans the root's left, top and bottom edges and ends at the divider, so its width
     * follows whichever guideline percent is in force.
     */
    private fun applyPlayingLayout() {
        AnimUtil(findViewById<ConstraintLayout>(R.id.liveBackRootConstraint)).begin()?.apply {
            leftToLeft(R.id.playBackVideoView, R.id.liveBackRootConstraint)
            topToTop(R.id.playBackVideoView, R.id.liveBackRootConstraint)
            bottomToBottom(R.id.playBackVideoView, R.id.liveBackRootConstraint)
            rightToRight(R.id.playBackVideoView, R.id.idPlayBackDivider)
            commit()
        }
    }

    /**
     * Pins all four edges of the video to the course-ad image, so the player takes exactly that
     * image's bounds.
     */
    private fun applyStoppedLayout() {
        AnimUtil(findViewById<ConstraintLayout>(R.id.liveBackRootConstraint)).begin()?.apply {
            leftToLeft(R.id.playBackVideoView, R.id.imgPlayBackCourseAd)
            topToTop(R.id.playBackVideoView, R.id.imgPlayBackCourseAd)
            bottomToBottom(R.id.playBackVideoView, R.id.imgPlayBackCourseAd)
            rightToRight(R.id.playBackVideoView, R.id.imgPlayBackCourseAd)
            commit()
        }
    }
    //endregion

    //region 生命周期响应
    override fun onDestroy() {
        // Learning progress and the mini-player request are sent while scheduleInfo and liveRoom
        // still hold this session. The room is released after the listener and log session are
        // torn down.
        playBackVM.recordLearning(params_section_pid, params_uuid)
        playBackVM.showMiniPlayer(scheduleInfo, liveRoom?.roomInfoHolder?.roomInfo, params_section_pid, params_uuid)
        super.onDestroy()
        Foreground.getInstance().removeListener(foregroundListener)
        ReporterLiveLogBase.instance.stopSession()
        liveRoom?.let {
            it.release()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, so it is asked for again after another app has taken
        // it.
        requestAudioFocus()
    }

    override fun onPause() {
        super.onPause()
        // Position and duration are read from the player at each pause and written to
        // LiveVideoRealm with a completion flag.
        val position = findViewById<PlayBackPlayerView>(R.id.playBackVideoView).currentPosition
        val duration = findViewById<PlayBackPlayerView>(R.id.playBackVideoView).getTotalDuration()
        // A zero duration gives 0.0 instead of a division by zero.
        val progressPercent = if (duration != 0) position.toFloat() / duration else 0.0f
        // Once the duration is known, counts the section as finished at 98% or more, or when position is within 2 of duration.
        // For example, duration 1000 and position 985 gives 0.985, so it is complete; position 970
        // gives 0.97, so it is not.
        val isCompleted = duration > 0 && (progressPercent >= 0.98 || Math.abs(position - duration) <= 2)
        LiveVideoRealm.updateSectionProgress(params_section_pid, position, duration, isCompleted)
    }

    /**
     * Writes a duration only when no record exists for this course and section. Math.max keeps the
     * stored value at least 1, so a player reporting 0 is saved as 1.
     */
    internal fun cacheVideoDuration() {
        val video = LiveVideoRealm.findLiveVideo(params_uuid, params_section_pid)
        if (video == null) {
            val vbPlayBack = findViewById<PlayBackPlayerView>(R.id.playBackVideoView)
            LiveVideoRealm.updateLiveVideoRecord(params_uuid, params_section_pid, Math.max(1L, vbPlayBack.getTotalDuration().toLong()))
        }
    }

    /**
     * On API 26 and above, full AUDIOFOCUS_GAIN is requested with media attributes and delayed
     * gain accepted. Older versions request transient gain on the music stream. The result and any
     * exception are ignored.
     */
    private fun requestAudioFocus() {
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.requestAudioFocus(AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(audioAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener { }
                            .build())
                } else {
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                }
            } else {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }
        } catch (e: Exception) {
        }
    }
    //endregion
}
