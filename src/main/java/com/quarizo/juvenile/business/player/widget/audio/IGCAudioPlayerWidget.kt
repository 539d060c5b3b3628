/*
 * A ConstraintLayout control bar that inflates its layout, wires helper objects to its views, and
 * mirrors the shared PlayerManager's state onto the play button, seek bar, time labels and a
 * horizontally paged content list. The constructor builds the helpers in a fixed order, registers
 * two item binders on a snapping RecyclerView, subscribes to EventBus and adds a player listener;
 * destroyPlayerView undoes those registrations. When the player reports a playlist, the widget
 * refreshes the word, download, timer and speed controls and asks the controller helper for PPT
 * pages, falling back to a single cover item. Progress callbacks drive the seek bar, the duration
 * texts, an audio-based countdown label and the read-plan energy icon.
 */
package com.quarizo.juvenile.business.player.widget.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.AppUtils
import com.quarizo.clickView
import com.quarizo.core.models.AudioEntity
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.widget.PlayerControlView
import com.quarizo.juvenile.business.player.widget.ReadPlanJoinDialog
import com.quarizo.juvenile.business.player.widget.audio.helper.AudioBinder
import com.quarizo.juvenile.business.player.widget.audio.helper.AudioControllerHelper
import com.quarizo.juvenile.business.player.widget.audio.helper.AudioDownloadHelper
import com.quarizo.juvenile.business.player.widget.audio.helper.AudioOptionHelper
import com.quarizo.juvenile.business.player.widget.audio.viewholder.OriginBean
import com.quarizo.juvenile.business.player.widget.audio.viewholder.OriginBeanViewBinder
import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean
import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBeanViewBinder
import com.quarizo.libbase.event.AudioCountdownEvent
import com.quarizo.libbase.event.AudioCountdownTaskEvent
import com.quarizo.libbase.event.AudioSpeedEvent
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.TimeFormatter
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.planhelper.PlanExecutor
import com.quarizo.libbase.utils.planhelper.ReadPlanManager
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdownload.widget.DownloadStatusView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

import java.text.MessageFormat
import java.util.concurrent.TimeUnit

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor

/**
 * AudioPlayerWidget
 *
 * 边听边看控制条页面
 */
class IGCAudioPlayerWidget : ConstraintLayout {

    /**
     * Read from the stored clock at construction and rewritten by audioCountdownTaskEvent; while
     * true, onProgress shows the remaining time of the current audio in tvTimer.
     */
    private var audioTask = false // 是否开启了按音频定时关闭
    private val adapter = MultiTypeAdapter() // pptRecyclerView的适配器，支持多布局
    /**
     * These lateinit helpers are assigned only inside the constructor's context?.let block, so the
     * widget assumes a non-null context; otherwise any later access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controllerHelper: AudioControllerHelper
    private lateinit var optionHelper: AudioOptionHelper
    private lateinit var downloadHelper: AudioDownloadHelper
    private lateinit var audioBinder: AudioBinder
    /**
     * AudioBinder receives the value held at construction, "ppt"; because a String is passed by
     * value, later reassignments in showPPTInfo and showOriginInfo do not change what the binder
     * was given.
     */
    private var pageType = "ppt"  //页面类型："ppt" 或 "origin"
    /**
     * 监听当前页面是ppt文档还是听书
     */
    val isPPTLiveData = MutableLiveData<Boolean>()

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Order matters: downloadHelper needs controllerHelper, widgetRender calls
     * downloadHelper.register(), and widgetEvent reads audioBinder, so audioBinder must be built
     * before widgetEvent runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context?.let {
            val view = AutoPointInflater.from(it)
                    .inflate(R.layout.igc_widget_audio_player, this)
            controllerHelper = AudioControllerHelper(it)
            optionHelper = AudioOptionHelper(view)
            val ivDownload = findViewById<DownloadStatusView>(R.id.ivDownload)
            downloadHelper = AudioDownloadHelper(controllerHelper, ivDownload)
            widgetRender()
            audioBinder = AudioBinder(view, adapter, pageType)
            widgetEvent()
        }
    }

    /**
     * 1、PPTBeanViewBinder 2、OriginBeanViewBinder
     * 提供pptRecyclerView的对应的item的界面
     */
    private fun widgetRender() {
        // A horizontal layout combined with the PagerSnapHelper attached below makes the list
        // settle on one item at a time, like pages.
        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // MultiTypeAdapter chooses the binder by item class: PPTBean rows come from showPPTInfo,
        // and the single OriginBean comes from showOriginInfo.
        adapter.register(PPTBean::class.java, PPTBeanViewBinder()) //里面是多个item不同界面的类
        adapter.register(OriginBean::class.java, OriginBeanViewBinder())
        findViewById<RecyclerView>(R.id.pptRecyclerView).run {
            layoutManager = linearLayoutManager
            adapter = this@IGCAudioPlayerWidget.adapter
        }
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.pptRecyclerView))
        downloadHelper.register()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // setup from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        PlayerManager.getInstance().addListener(playerListener)
        // Initialising the flag here lets the countdown label work before any
        // AudioCountdownTaskEvent arrives.
        audioTask = ManagerRegistry.getAudioTimerStore(context).getClock() == AudioCountdownTaskEvent.CLOCK_AUDIO
    }

    /**
     * The owner must call this when the widget goes away to reverse the registrations made in
     * widgetRender. The listener is removed before the field is nulled, because removeListener
     * needs the same reference that was added.
     */
    fun destroyPlayerView() {
        downloadHelper.unregister()
        EventBus.getDefault().unregister(this)
        PlayerManager.getInstance().removeListener(playerListener)
        playerListener = null
    }

    /**
     * 控制条相关事件
     */
    private fun widgetEvent() {
        findViewById<ImageView>(R.id.ivTimer).clickView {
            optionHelper.showTimerDialog()
        }
        findViewById<ImageView>(R.id.ivSpeed).clickView {
            optionHelper.showSpeedDialog()
        }
        findViewById<DownloadStatusView>(R.id.ivDownload).clickView {
            controllerHelper.download()
        }
        findViewById<ImageView>(R.id.ivList).clickView {
            controllerHelper.showPlaylist()
        }
        findViewById<ImageView>(R.id.ivPreAudio).clickView {
            controllerHelper.playPrevious()
        }
        // After toggling playback, the binder refreshes its play state and the whole adapter is
        // rebound, so the visible pages reflect the new state.
        findViewById<PlayerControlView>(R.id.ivPlayer).clickView {
            controllerHelper.playOrPause()
            audioBinder.updatePlayState()
            adapter.notifyDataSetChanged()
        }
        findViewById<ImageView>(R.id.ivNextAudio).clickView {
            controllerHelper.playNext()
        }
        findViewById<ImageView>(R.id.ivWord).clickView {
            controllerHelper.openArticle()
        }

        // The seek bar and scroll listeners are supplied by AudioBinder, which keeps the drag and
        // page-scroll handling in one place.
        findViewById<AppCompatSeekBar>(R.id.seekBar)
                .setOnSeekBarChangeListener(audioBinder.seekBarChangeListener())
        findViewById<RecyclerView>(R.id.pptRecyclerView).addOnScrollListener(audioBinder.pptScrollListener())
    }

    /**
     *
     * 上一段、原文
     */
    private fun prevAndWordState(audioEntity: AudioEntity) {
        // A docSwitch of 1 enables the word button and uses the darker label colour; any other
        // value disables the button, swaps in the disabled icon and greys the label.
        if (audioEntity.docSwitch == 1) {
            findViewById<ImageView>(R.id.ivWord).isClickable = true
            findViewById<ImageView>(R.id.ivWord).isEnabled = true
            findViewById<ImageView>(R.id.ivWord).setImageResource(R.drawable.icon_word)
            findViewById<IGCTextView>(R.id.ivWorldText).textColor = ContextCompat.getColor(context, R.color.color_A1A1B3)
        } else {
            findViewById<ImageView>(R.id.ivWord).isClickable = false
            findViewById<ImageView>(R.id.ivWord).isEnabled = false
            findViewById<ImageView>(R.id.ivWord).setImageResource(R.drawable.audio_icon_article_disabled)
            findViewById<IGCTextView>(R.id.ivWorldText).textColor = ContextCompat.getColor(context, R.color.color_E6E6EB)
        }
    }

    /**
     * Sets the same two drawables whatever the position in the playlist.
     */
    private fun prevAndNextState() {
        findViewById<ImageView>(R.id.ivPreAudio).setBackgroundResource(R.drawable.icon_pre_audio)
        findViewById<ImageView>(R.id.ivNextAudio).setBackgroundResource(R.drawable.icon_audio_next)
    }

    /**
     * Switches the list to PPT pages: the old items are cleared, the new list is installed and
     * fully rebound, and observers of isPPTLiveData receive true.
     */
    private fun showPPTInfo(ppt: List<PPTBean>) {
        pageType = "ppt"
        adapter.items.clear()
        adapter.items = ppt
        adapter.notifyDataSetChanged()
        isPPTLiveData.value = true
        findViewById<RecyclerView>(R.id.pptRecyclerView).requestLayout()
    }

    /**
     * Replaces the list with a single OriginBean wrapping the cover URL, so the pager shows one
     * cover page, and posts false to isPPTLiveData.
     */
    private fun showOriginInfo(audioCoverUrl: String) {
        pageType = "origin"
        adapter.items.clear()
        adapter.items = mutableListOf(OriginBean(audioCoverUrl))
        adapter.notifyDataSetChanged()
        isPPTLiveData.value = false
        findViewById<RecyclerView>(R.id.pptRecyclerView).requestLayout()
    }

    /**
     * 根据阅读计划的完成状态切换能量图标
     */
    private fun planEnergyStyle(progress: Int, total: Int) {
        ///异常情况
        if (total < 1) return
        // The method returns before this point when total is below 1, for example a duration of 0
        // before metadata loads. Otherwise the icon changes only if a plan exists, the current
        // audio's strAudioId equals the plan's audioId as a string (42 becomes "42"), and the plan
        // is active; in every other case the icon is left as it was.
        val planDataInfo = ReadPlanManager.getCurrentPlanInfo()
        planDataInfo?.let { info ->
            val audioEntity = PlayerManager.getInstance().getCurrentAudio()
            audioEntity?.let { audioIt ->
                if (info.audioId.toString() == audioIt.strAudioId && ReadPlanManager.isReadPlanActive()) {
                    // A complete value of 1L shows the selected energy icon; any other value shows
                    // the reverse icon.
                    if (info.complete == 1L) {
                        ///已完成
                        findViewById<ImageView>(R.id.ivEnergy)
                                .setImageResource(R.drawable.audio_icon_energy_selected)
                    } else {
                        ///未完成
                        findViewById<ImageView>(R.id.ivEnergy)
                                .setImageResource(R.drawable.audio_icon_energy_reverse)
                    }
                }
            }
        }
    }

    /**
     * Puts the control into STATE_PAUSE; this is the look used after onPause, onError and
     * isPlay(false).
     */
    private fun setPlayButtonPlay() {
        findViewById<PlayerControlView>(R.id.ivPlayer)
                .setPlayerState(PlayerControlView.PlayerState.STATE_PAUSE)
    }

    /**
     * Puts the control into STATE_PLAYING; this is used by onPlay, onResume, isPlay(true) and
     * onPreparingEnd while playing.
     */
    private fun setPlayButtonPause() {
        findViewById<PlayerControlView>(R.id.ivPlayer)
                .setPlayerState(PlayerControlView.PlayerState.STATE_PLAYING)
    }

    /**
     * Loading state shown from onPreparingStart until onPreparingEnd picks the play or pause look.
     */
    private fun setPlayButtonLoading() {
        findViewById<PlayerControlView>(R.id.ivPlayer)
                .setPlayerState(PlayerControlView.PlayerState.STATE_LOADING)
    }


    /**
     * EventBus 监听：倒计时任务事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioCountdownTaskEvent(taskEvent: AudioCountdownTaskEvent) {
        // The options view is refreshed first; the flag is then set only when the clock is
        // CLOCK_AUDIO, which turns the countdown in onProgress on or off.
        val clock = taskEvent.clock
        optionHelper.updateClock(clock)
        audioTask = taskEvent.clock == AudioCountdownTaskEvent.CLOCK_AUDIO
    }

    /**
     * EventBus 监听：倒计时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioCountdownEvent(event: AudioCountdownEvent) {
        val clock = event.clock
        // Forwards the clock together with its progress so the options helper can redraw the
        // running countdown.
        optionHelper.updateCountdown(clock, event.progress)
    }

    /**
     * EventBus 监听：倍速事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioSpeedEvent(event: AudioSpeedEvent) {
        // Only asks the options helper to redraw the speed; the event's own fields are not read.
        optionHelper.refreshSpeed()
    }

    /**
     * 能量上报成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readPlanEnergyUploadSuccessEvent(event: ReadPlanEnergyUploadSuccessEvent) {
        // Shows the toast only for event type 1 while the app is in the foreground, so background
        // uploads raise no toast.
        if (event.type == 1 && AppUtils.isAppForeground()) {
            ToastUtil.showToast("已获得能量")
        }
    }

    /**
     * 播放状态监听
     */
    private var playerListener: PlayerListenerAdapter? = object : PlayerListenerAdapter() {
        @SuppressLint("CheckResult")
        override fun currentPlaylist(playlist: Playlist?) {
            super.currentPlaylist(playlist)

            Observable.just(playlist)
                    .delay(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The 100 ms delay postpones the refresh off the callback; the block is
                        // then handed back to the main thread before it touches any view. The
                        // result of subscribe is dropped, so nothing cancels a pending refresh when
                        // the widget is destroyed.
                        val audioEntity = it?.currentAudioEntity ?: return@subscribe
                        // Both fields are needed further down: the id keys the PPT request and the
                        // icon is the fallback cover URL.
                        if (audioEntity.strAudioId == null || audioEntity.audioIcon == null) {
                            return@subscribe
                        }
                        prevAndWordState(audioEntity)
                        prevAndNextState()
                        downloadHelper.refreshDownloadState()
                        optionHelper.refreshTimerState()
                        optionHelper.refreshSpeed()
                        val audioId = audioEntity.strAudioId
                        // On success the pager shows the returned PPT pages; the second callback
                        // falls back to the audio's cover image.
                        controllerHelper.requestPPT(audioId, { ppt ->
                            showPPTInfo(ppt)
                        }, {
                            showOriginInfo(audioEntity.audioIcon)
                        })
                    }
        }

        override fun onPreparingStart() {
            setPlayButtonLoading()
            // The seek bar is re-enabled here because onListEnd disables it when the list
            // finishes.
            findViewById<AppCompatSeekBar>(R.id.seekBar).isEnabled = true

        }

        override fun onPreparingEnd() {
            // Preparing-end carries no play flag, so the button state comes from asking the player
            // directly.
            val dataSource = PlayerManager.getInstance()
            if (dataSource.isPlaying2()) {
                setPlayButtonPause() // 更新为播放按钮为Pause状态

            } else {
                setPlayButtonPlay() // 更新为播放按钮为Play状态
            }
        }

        override fun onPlay() {
            setPlayButtonPause() // 更新为播放按钮为Pause状态
        }

        override fun onPause() {
            setPlayButtonPlay() // 更新为播放按钮为Play状态
        }

        override fun onResume() {
            setPlayButtonPause() // 更新为播放按钮为Pause状态
        }

        override fun onResetPlayListToEmpty() {
        }

        override fun isPlay(play: Boolean) {
            if (play) {
                setPlayButtonPause() // 更新为播放按钮为Pause状态
            } else {
                setPlayButtonPlay() // 更新为播放按钮为Play状态
            }
        }

        override fun onListEnd() {
            // Resets the seek bar and current time to zero and disables seeking once the list has
            // ended.
            findViewById<AppCompatSeekBar>(R.id.seekBar).progress = 0
            findViewById<AppCompatSeekBar>(R.id.seekBar).isEnabled = false
            findViewById<IGCTextView>(R.id.tvCurrentDuration).setText("00:00")

            // If the callback delivers a planId, the join dialog is offered unless the Activity
            // context is already finishing; its button routes to the plan sale page with the id
            // under params_uuid.
            PlanExecutor.checkPlanPurchase(context, { planId ->
                context ?: return@checkPlanPurchase

                if (context is Activity && (context as Activity).isFinishing) {
                    return@checkPlanPurchase
                }

                val tips = ManagerRegistry.getReadPlanConfig(context).getJoinPlanTips()
                ReadPlanJoinDialog(context, "您还没有加入阅读计划"
                        , tips, "戳此加入", {
                    RouterHelper.openRouteWithBundle(context, "juvenile.dedao.readplan", "/readplan/sale", Bundle().apply {
                        putString("params_uuid", planId)
                    })
                }).show()
            })
        }

        // Time updates with seconds greater than duration are ignored, but the play button and
        // energy icon below still refresh on every tick. When duration is 0, the seek bar maximum
        // falls back to the playlist's stored audioDuration, or 0 if that is absent.
        override fun onProgress(play: Boolean, seconds: Int, duration: Int, bufferProgress: Int) {
            if (seconds <= duration) {
                findViewById<IGCTextView>(R.id.tvCurrentDuration).text = MessageFormat.format("{0}", TimeFormatter.formatSeconds(seconds)) + " "
                findViewById<IGCTextView>(R.id.tvTotalDuration).text = MessageFormat.format("{0}", TimeFormatter.formatSeconds(duration)) + " "
                findViewById<AppCompatSeekBar>(R.id.seekBar).max = if (duration != 0) duration else PlayerManager.getInstance().getPlaylist()?.currentAudioEntity?.audioDuration
                        ?: 0

                PlayerManager.getInstance().getCurrentAudio()?.run {
                    // Writes the reported duration back to Realm only when it is nonzero and
                    // differs from the stored value by more than 2 seconds: stored 118 with
                    // reported 121 gives a difference of 3 and is saved, while 120 gives 2 and is
                    // skipped.
                    if (Math.abs(this.audioDuration - duration) > 2 && duration != 0) {
                        //更新数据库中的音频时长
                        RealmQueries.updateRealmObj(Realm.Transaction {
                            this.audioDuration = duration
                        })
                    }
                }
                // The secondary bar reaches past the current position by the buffered amount:
                // seconds 30 with bufferProgress 15 sets it to 45.
                findViewById<AppCompatSeekBar>(R.id.seekBar).secondaryProgress = bufferProgress + seconds
                findViewById<AppCompatSeekBar>(R.id.seekBar).progress = seconds
                if (audioTask) {
                    // Shows the time left in the current audio: duration 300 with seconds 120
                    // passes 180 to the countdown formatter.
                    findViewById<IGCTextView>(R.id.tvTimer).text = optionHelper.countdownFormatter().format((duration - seconds).toLong())
                    findViewById<IGCTextView>(R.id.tvTimer).visibility = View.VISIBLE
                }
            }
            // Re-syncs the button from the player on each tick, in case a play or pause callback
            // was missed.
            isPlay(PlayerManager.getInstance().isPlaying2())
            planEnergyStyle(seconds, duration)
        }

        override fun onCompletion(seconds: Int) {}

        override fun onError(status: Int) {
            // A playback error resets the control to its paused look.
            setPlayButtonPlay()
        }

        override fun onLast() {
            // Toasts at the ends of the playlist when there is no next or previous audio to move
            // to.
            ToastUtil.showToast(context.getString(R.string.play_is_last_audio))
        }

        override fun onFirst() {
            ToastUtil.showToast(context.getString(R.string.play_is_first_audio))
        }
    }

}
