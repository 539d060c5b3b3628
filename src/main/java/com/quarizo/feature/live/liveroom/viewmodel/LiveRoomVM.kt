/*
 * Turns live-room signals and local playback changes into posted UI events, and drives the system
 * music volume. subscribeSignals first reads the current music volume as a percentage into
 * IGCConstants.numberOne, numberTwo and numberThree and registers a volume receiver. Only then
 * does it subscribe to the signal service. The pause, resume, continue and playing signals flip
 * playing and push it through playStatusSubject, which applies numberTwo while playing and
 * numberThree otherwise. Volume signals and the receiver update whichever of those two slots
 * matches playing. onCleared unregisters the receiver.
 */
package com.quarizo.feature.live.liveroom.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.LiveRepository
import com.quarizo.feature.live.liveroom.model.bjliveroom.BJLiveRoomBean
import com.quarizo.feature.live.liveroom.model.notice.LiveRoomNoticeBean
import com.quarizo.feature.live.liveroom.model.videomode.LiveVideoModeBean
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.drasazo.creator.AppDelegate
import io.reactivex.processors.PublishProcessor

class LiveRoomVM : LiveBaseViewModel<LiveRepository>() {

    /**
     * Decides which volume slot (numberTwo or numberThree) incoming volume changes are written to.
     * It also sets the level that playStatusSubject applies.
     */
    private var playing:Boolean = false

    /**
     * 当前屏幕的状态
     */
    private var screenState: String = "STATE_SMALL_SCREEN"

    /**
     * 答题卡片的状态
     */
    private var answerState: String = "ANSWER_STATE_GONE"


    /**
     * 播放状态的变化, 用于控制音量大小
     */
    private val playStatusSubject: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()

    /**
     * Kept in a field so onCleared can unregister the same instance that was registered.
     */
    private var volumeReceiver: VolumeBroadcastReceiver? = null

    /**
     * Volume setup and receiver registration run before the mIGCLive check, so they happen even
     * when there is no live instance. Every subscription is handed to addDispose.
     */
    fun subscribeSignals() {
        initSystemVolume()

        // Without a live instance, none of the signal subscriptions below are made.
        val igcLive = mIGCLive ?: return

        val signalService = igcLive.getService("signal") as IGCSignalServices

        // If transformSignal returns null, the safe-call chain subscribes nothing and adds no
        // disposable. Every signal below follows the same pattern.
        signalService.transformSignal(LiveSignal.getKickOut())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    LiveLogUtils.log("被挤下线---->" + it.model.cmdName)
                    postEventNoStatus("KICT_OUT_BY_OTHER", it.model.cmdName)
                }
                ?.let { addDispose(it) }

        // 当前屏幕状态事件
        postEventNoStatus("STATE_OF_SCREEN", screenState)

        // Each emitted play state resets the system volume to that state's stored percentage. For
        // example, with numberTwo 80 and numberThree 30, a pause signal drops the music stream to
        // 30% of its maximum.
        addDispose(playStatusSubject.compose(LiveRxSchedulers.rxSchedulerHelper())
                .subscribeNext {
                    if (it) {
                        setSystemVolume(IGCConstants.numberTwo)
                    } else {
                        setSystemVolume(IGCConstants.numberThree)
                    }
                })

        // reset_class 下麦消息
        signalService.transformSignal(LiveSignal.getResetClass())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    // Only a reset whose cats contain mediaLianmai posts STREAM_QUIT. A reset
                    // without cats, or with other cats, is ignored.
                    it.realContent?.cats?.let {
                        if(it.contains(IGCConstants.mediaLianmai)){
                            postEventNoStatus("STREAM_QUIT", "STREAM_QUIT")
                        }
                    }

                }
                ?.let { addDispose(it) }

        // start_class 开始上课
        signalService.transformSignal(LiveSignal.getSignalKey ())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    postEventNoStatus("start_class", "START_CLASS")
                }
                ?.let { addDispose(it) }

        // end_class 结束上课
        signalService.transformSignal(LiveSignal.getPayloadClass ())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    postEventNoStatus("end_class", "END_CLASS")
                }
                ?.let { addDispose(it) }

        // 暂停上课
        signalService.transformSignal(LiveSignal.getPauseClass())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    // Marks the class as not playing, which also switches later volume updates to
                    // numberThree.
                    playing = false
                    playStatusSubject.onNext(playing)
                }
                ?.let { addDispose(it) }

        // 恢复上课
        signalService.transformSignal(LiveSignal.getResumeClass())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    playing = true
                    playStatusSubject.onNext(playing)
                }
                ?.let { addDispose(it) }
        // 恢复上课
        signalService.transformSignal(LiveSignal.getContinueClass())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    playing = true
                    playStatusSubject.onNext(playing)
                }
                ?.let { addDispose(it) }

        signalService.transformSignal(LiveSignal.getClassPlaying())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.subscribeNext {
                    playing = true
                    playStatusSubject.onNext(playing)
                }
                ?.let { addDispose(it) }

        // 设置音量
        signalService.transformSignal(LiveSignal.getVolumeLevel())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.map { JSON.parseObject(it.content) }
                ?.filter { it["level"] != null && it.getIntValue("level") in (0 .. 100) }
                ?.map { it.getFloat("level")!! }
                ?.subscribeNext({
                    // Upstream, content without level, or with an integer level outside 0..100, is
                    // dropped. For example, level 75 while playing stores 75 in numberTwo, posts
                    // the change and sets the stream to 75% of its maximum. The empty error
                    // handler means a parse failure ends this subscription quietly.
                    if (playing) {
                        IGCConstants.numberTwo = it.toInt()
                    } else {
                        IGCConstants.numberThree = it.toInt()
                    }
                    postEventNoStatus("STATE_VOLUMN_CHANGE", it)
                    setSystemVolume(it.toInt())
                }, {

                })
                ?.let { addDispose(it) }

        // 跳转百家云
        signalService.transformSignal(LiveSignal.getIxtavanRoom())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.map { JSON.parseObject(it.content, BJLiveRoomBean::class.java) }
                ?.subscribeNext({
                    // A null parse result is skipped. Otherwise the course and video ids go into
                    // the bundle with an empty title, the route opens, and then
                    // ACTION_GO_TO_IXTAVAN is posted.
                    if (it != null) {
                        val bundle = Bundle()
                        bundle.putString("params_uuid", it.coursePid)
                        bundle.putString("params_section_pid", it.videoPid)
                        bundle.putString("params_title", "")
                        RouterHelper.openRouteWithBundle(AppDelegate.getApplicationContext(),
                                "juvenile.dedao.livepanel",
                                "/livepanel/livepanel/baijiayun",
                                bundle)

                        postEventNoStatus("ACTION_GO_TO_IXTAVAN", "")
                    }
                }, {

                })
                ?.let { addDispose(it) }

        // 横竖版
        signalService.transformSignal(LiveSignal.getVideoMode())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.map { JSON.parseObject(it.content, LiveVideoModeBean::class.java) }
                ?.subscribeNext({
                    // Posts the parsed mode unchanged. A null parse result posts nothing.
                    if (it != null) {
                        postEventNoStatus("CLASS_EVENT_LIVE_MODE_CHANGE", it.mode)
                    }
                }, {

                })
                ?.let { addDispose(it) }

        // 公告变化
        signalService.transformSignal(LiveSignal.getRoomNotice())?.compose(LiveRxSchedulers.rxSchedulerHelper())
                ?.map { JSON.parseObject(it.content, LiveRoomNoticeBean::class.java) }
                ?.subscribeNext({
                    if (it != null) {
                        postEventNoStatus("CLASS_NOTICE_CHANGE", it.cont)
                    }
                }, {
                })
                ?.let { addDispose(it) }
    }

    /**
     * Callers can push play states into this processor directly, which triggers the same volume
     * switch as the signals do.
     */
    fun getPlayStatusSubject(): PublishProcessor<Boolean> {
        return playStatusSubject
    }

    /**
     * Converts the music stream index to a percentage. For example, index 6 of max 15 gives
     * 6/15*100 = 40. Any value under 50 is raised to 50 in all three slots, and the stream is set
     * to match.
     */
    private fun initSystemVolume() {
        try {
            val context = AppDelegate.getApplicationContext();
            val audio = context.getSystemService(Context.AUDIO_SERVICE)
            if (audio != null) {
                val audioManager = audio as AudioManager

                val volume =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / audioManager.getStreamMaxVolume(
                        AudioManager.STREAM_MUSIC
                    ) * 100

                IGCConstants.numberOne = volume.toInt()
                IGCConstants.numberTwo = volume.toInt()
                IGCConstants.numberThree = volume.toInt()


                if (IGCConstants.numberOne < 50) {
                    IGCConstants.numberOne = 50
                    IGCConstants.numberTwo = IGCConstants.numberOne
                    IGCConstants.numberThree = IGCConstants.numberOne
                    // With max 15, a request for 50 sets index 7, because setSystemVolume
                    // truncates 7.5.
                    setSystemVolume(50)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sits outside the try, so the receiver is registered even when reading the volume failed.
        registerVolumeReceiver()
    }

    fun setFullScreen() {
        screenState = "STATE_FULL_SCREEN"
        postEventNoStatus("STATE_OF_SCREEN", screenState)
    }

    fun setSmallScreen() {
        screenState = "STATE_SMALL_SCREEN"
        postEventNoStatus("STATE_OF_SCREEN", screenState)
    }


    fun setAnswerVisible(visible: Boolean) {
        // Posts on every call, including when the state has not changed.
        answerState = if (visible) "ANSWER_STATE_VISIBLE" else "ANSWER_STATE_GONE"
        postEventNoStatus("ANSWER_STATE", answerState)
    }

    /**
     * Acts only when the shared audio player exists and is playing. It then pauses the player and
     * broadcasts the JuvenilePlayNotifyReceiver action with want_do set to 19.
     */
    fun stopJuvenilePlay(context: Context) {
        val audioPlayerManager = AudioPlayerManager.getInstance()

        if (audioPlayerManager != null && audioPlayerManager.isPlaying()) {
            AudioPlayerManager.getInstance().pause()

            val intent = Intent()
            intent.action = "JuvenilePlayNotifyReceiver"
            intent.putExtra("want_do", 19)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Every reported change overwrites numberOne. Only the slot for the current playing state is
     * also updated, so the other state keeps its earlier level.
     */
    private fun registerVolumeReceiver() {
        volumeReceiver = VolumeBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(VolumeBroadcastReceiver.volumeChangedAction)
        val context = AppDelegate.getApplicationContext();
        context?.registerReceiver(volumeReceiver, intentFilter)

        volumeReceiver?.volumeSubject
            ?.compose(RxTransformers.flowableSchedulers())
            ?.subscribeNext {
                IGCConstants.numberOne = it
                if (playing) {
                    IGCConstants.numberTwo = it
                } else {
                    IGCConstants.numberThree = it
                }
                postEventNoStatus("STATE_VOLUMN_CHANGE", it)
            }
            ?.let { addDispose(it) }
    }

    /**
     * 系统音量发生变化的广播操作. 监听音量变化
     */
    class VolumeBroadcastReceiver : BroadcastReceiver() {

        companion object {
            /**
             * The platform's volume-change broadcast action and the extra that names which stream
             * changed.
             */
            val volumeChangedAction: String = "android.media.VOLUME_CHANGED_ACTION"
            private val streamTypeExtra: String = "android.media.EXTRA_VOLUME_STREAM_TYPE"
        }

        /**
         * Emits the music volume as a percentage of that stream's maximum.
         */
        val volumeSubject: PublishProcessor<Int> = PublishProcessor.create<Int>()


        /**
         * Ignores intents with another action and changes to streams other than STREAM_MUSIC. It
         * then reads the volume from the audio service instead of from the intent extras.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (volumeChangedAction != (intent?.action) || intent == null) {
                return
            }

            if (intent.getIntExtra(streamTypeExtra, -1) !== AudioManager.STREAM_MUSIC) {
                return
            }
            try {


                val audio = AppDelegate.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)
                if (audio != null) {
                    val audioManager = audio as AudioManager

                    // The same percentage formula as initSystemVolume. For example, index 9 of 15
                    // emits 60.
                    val volume =
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / audioManager.getStreamMaxVolume(
                            AudioManager.STREAM_MUSIC
                        ) * 100
                    volumeSubject.onNext(volume.toInt())
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Removes the application-context registration so the receiver does not outlive this
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterVolumeReceiver()
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException on Android.
     * The catch keeps that from escaping onCleared.
     */
    private fun unregisterVolumeReceiver() {
        try {
            volumeReceiver?.let {
                AppDelegate.getApplicationContext()?.unregisterReceiver(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a logging session for the room and user, then attaches a ReporterCallback built from
     * the same userId.
     */
    fun startLogReport(params_roomid: String, userId: String) {
        val base = ReporterLiveLogBase.instance
        base.startSession(AppDelegate.getApplicationContext(), params_roomid, userId)
        ReporterLiveLogBase.instance.setBaseReport(ReporterCallback(userId))
    }

    /**
     * Maps a 0..100 percentage onto the stream's index range and truncates. With max 15 and number
     * 75, 15/100*75 = 11.25 gives index 11. Reading that index back gives 73, not 75.
     */
    private fun setSystemVolume(number: Int) {
        val context = AppDelegate.getApplicationContext()
        val audio = context.getSystemService(Context.AUDIO_SERVICE)
        if (audio != null) {
            val audioManager = audio as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = (maxVolume * 1f / 100 * number).toInt()
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_VIBRATE)
        }
    }

    /**
     * Every status other than COMPLETED and ERROR counts as playing, and each call emits, which
     * resets the volume.
     */
    fun onPlayStatusChanged(playStatus: IGCVideoPlayerView.IGCPlayStatus) {
        playing = !(playStatus == IGCVideoPlayerView.IGCPlayStatus.COMPLETED || playStatus == IGCVideoPlayerView.IGCPlayStatus.ERROR)
        playStatusSubject.onNext(playing)
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Unlike the signal handlers and onPlayStatusChanged, this does not emit to playStatusSubject,
     * so the system volume stays where it is.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /**
     * Builds the panel detail URL, then nests it in the status-check URL as params_jump_url.
     * Uri.encode escapes its ? and & so they do not split the outer query. courseLogo appears only
     * in the detail URL and the VideoBean.
     */
    fun showMiniPlayer(coursePid: String, sectionPid: String, courseTitle: String, courseLogo: String, type: Int, position: Int = 0) {
        val detailUrl = RouterHelper.buildSchemeUrl(
                "juvenile.dedao.livepanel",
                "/livepanel/livepanel"
        ) + "?params_section_pid=" + sectionPid +
                "&params_title=" + courseTitle +
                "&params_uuid=" + coursePid +
                "&params_course_logo=" + courseLogo

        val miniPlayUrl = RouterHelper.buildSchemeUrl(
            "live.drasazo.com",
            "/live/status/check"
        )

        val jumpUrl = StringBuilder(miniPlayUrl)
            .append("?params_uuid=" + coursePid)
            .append("&params_section_pid=" + sectionPid)
            .append("&params_title=" + courseTitle)
            .append("&params_jump_url=" + Uri.encode(detailUrl))
            .toString()

        // The mini bar receives the composed jumpUrl together with the raw ids, type and position,
        // which defaults to 0.
        MiniBarManager.showVideoMiniBar(VideoBean(courseLogo, courseTitle, jumpUrl,
                type, position, coursePid, sectionPid))
    }
}
