/*
 * Backs a live-class playback screen by turning signal-service messages and player callbacks into
 * posted state events, and by building the mini-player entry and the learning report.
 * subscribeSignals first copies the system music volume into IGCConstants, then watches three
 * signal streams: two switch between full and small screen and start or stop the player, and one
 * toggles the answer panel. updateProgress writes playPosition, totalDuration and progressRatio,
 * and showMiniPlayer and recordLearning read them, so they only see the progress reported before
 * they are called. Every subscription is passed to addDispose.
 */
package com.quarizo.feature.live.playback.viewmodel

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.LiveRepository
import com.quarizo.feature.live.liveroom.view.answer.QuestionInfoBean
import com.quarizo.feature.live.utils.subscribeWithCallbacks
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportVideoPlayerLog
import com.quarizo.libbase.utils.RxTransformers.flowableSchedulers
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdata.manager.StudyVideoInfoEntity
import com.quarizo.snddlive.model.config.IGCRoomInfoBean
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.utils.IGCConstants
import com.google.gson.Gson
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer
import com.orhanobut.logger.Logger

class PlayBackVM : LiveBaseViewModel<LiveRepository>() {

    /**
     * Created once per view model and used only by recordLearning.
     */
    private val learningService = ServiceFactory.createService(DDBaseService::class.java, ApiConfig.BASE_URL)

    // 问答页面状态
    private var answerState = "ANSWER_STATE_GONE"
    // 全屏状态
    var screenState = "STATE_SMALL_SCREEN"

    /**
     * Holds progress divided by total from the last updateProgress call whose total was non-zero.
     */
    private var progressRatio = 0.0
    /**
     * Starts at 1 and is overwritten by every updateProgress call, including with 0.
     */
    private var totalDuration = 1
    // 播放时间
    private var playPosition = 0

    // 监听全屏与问答信号
    fun subscribeSignals() {

        syncVolumeState()

        postEventNoStatus("PLAYER_STATE", "PLAYER_STATE_STOP")

        screenState = "STATE_SMALL_SCREEN"
        // If mIGCLive is null, signal is null and each safe-call chain below subscribes to
        // nothing.
        val live = mIGCLive
        val signal = live?.let { it.getService("signal") as IGCSignalServices }

        // A playVideo signal forces full screen and starts the player; errors are ignored by the
        // empty callback.
        signal?.transformSignal(LiveSignal.playVideo)
                ?.compose(flowableSchedulers())
                ?.subscribeWithCallbacks({
                    screenState = "STATE_FULL_SCREEN"
                    postEventNoStatus("STATE_OF_SCREEN", screenState)
                    postEventNoStatus("PLAYER_STATE", "PLAYER_STATE_START")
                }, {})?.run(::addDispose)

        signal?.transformSignal(LiveSignal.stopVideo)
                ?.compose(flowableSchedulers())
                ?.subscribeWithCallbacks({
                    screenState = "STATE_SMALL_SCREEN"
                    postEventNoStatus("STATE_OF_SCREEN", screenState)
                    postEventNoStatus("PLAYER_STATE", "PLAYER_STATE_STOP")
                }, {})?.run(::addDispose)

        // onBackpressureLatest keeps only the newest question signal when the subscriber falls
        // behind.
        signal?.transformSignal(LiveSignal.answerQuestionStart)
                ?.compose(flowableSchedulers())
                ?.onBackpressureLatest()
                ?.map {
                    // 解析题目信息，viewType 不为 0 时隐藏答题区
                    var visible = true
                    // Any parse failure is swallowed and leaves visible true, so the panel shows.
                    // Example: empty content gives null and visible stays true, while a question
                    // with viewType 2 hides the panel.
                    try {
                        val content = it.model.content
                        val questionInfo = if (TextUtils.isEmpty(content)) null
                        else GsonInstance.gson.fromJson(content, QuestionInfoBean::class.java)
                        if (questionInfo != null && questionInfo.viewType != 0) {
                            visible = false
                        }
                    } catch (e: Exception) {
                    }
                    visible
                }
                ?.subscribeWithCallbacks({
                    setAnswerVisible(it)
                }, {})?.run(::addDispose)
    }

    /**
     * Acts only while the audio player is playing: it pauses playback and broadcasts the notify
     * action with want_do set to 19.
     */
    fun stopJuvenileMode(context: Context){
        if (AudioPlayerManager.getInstance()?.isPlaying == true){
            AudioPlayerManager.getInstance().pause2()
            var juvenilePlayIntent =Intent()
            juvenilePlayIntent.action ="JuvenilePlayNotifyReceiver"
            juvenilePlayIntent.putExtra("want_do",19)
            context.sendBroadcast(juvenilePlayIntent)
        }
    }

    fun enterFullScreen() {
        screenState = "STATE_FULL_SCREEN"
        postEventNoStatus("STATE_OF_SCREEN", screenState)
    }

    fun exitFullScreen() {
        screenState = "STATE_SMALL_SCREEN"
        postEventNoStatus("STATE_OF_SCREEN", screenState)
    }

    /**
     * Every call posts ANSWER_STATE, even when the state is unchanged.
     */
    fun setAnswerVisible(visible: Boolean) {
        answerState = when (visible) {
            true -> "ANSWER_STATE_VISIBLE"
            false -> "ANSWER_STATE_GONE"
        }
        postEventNoStatus("ANSWER_STATE", answerState)
    }

    private fun syncVolumeState() {
        try {
            val audioManager = AppDelegate.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (audioManager == null) {
                return
            }
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Scales the stream volume to 0–100 before truncating. Example: current 7 and max 15
            // give 46.67, stored as 46.
            val volume: Float = currentVolume * 1.0f / maxVolume * 100
            IGCConstants.numberOne = (volume.toInt())
            IGCConstants.numberTwo = (volume.toInt())
            IGCConstants.numberThree = (volume.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateProgress(progress: Int, total: Int) {
        playPosition = progress
        totalDuration = total
        // A zero total leaves progressRatio at its previous value. Example: progress 30 of 120
        // gives 0.25.
        if (total != 0) {
            progressRatio = progress * 1.0 / total
        }

        // Adds 1 to the stored study-time counter on every call, whatever the progress. The
        // counter therefore counts calls until recordLearning resets it.
        val duration = ManagerRegistry.getStudyTimeManager(AppDelegate.getApplicationContext()).getStageVideoLiveBackStudyTotalTime()
        val newDuration = duration.plus(1)
        ManagerRegistry.getStudyTimeManager(AppDelegate.getApplicationContext()).setStageVideoLiveBackStudyTotalTime(newDuration)
    }

    // 显示小窗播放器
    fun showMiniPlayer(bean1: ScheduleInfoBean?, bean3: IGCRoomInfoBean?, coursePid: String?, uuid: String?) {
        // With no schedule or no room name, the method returns early and no mini bar is shown.
        if (bean1 == null) {
            return
        }

        val router = RouterHelper.buildSchemeUrl(
            "juvenile.dedao.livepanel",
            "/livepanel/play/back"
        )

        if (TextUtils.isEmpty(bean3?.name)) {
            return
        }
        // A null image or name becomes the text "null" here, not an empty string.
        val cover = (bean1?.pptDefaultImg as String?).toString()
        val videoTitle = (bean3?.name).toString()
        // Builds a query string from the title, course pid, uuid and current position, inserted
        // without URL encoding.
        val playUrl = "$router?" +
                "params_title=${bean3?.name}&" +
                "params_section_pid=${coursePid}&" +
                "params_uuid=${uuid}&" +
                "video_play_duration=${playPosition}"

        // Rounds the percentage to a whole number. Example: a ratio of 0.256 gives 25.6, formatted
        // "26", then 26.
        val playProgress = String.format("%.0f", progressRatio*100).toInt()

        val articleId = uuid.toString()
        val sectionId = coursePid.toString()

        MiniBarManager.showVideoMiniBar(
            VideoBean(
                cover, videoTitle, playUrl, 0,
                playProgress, articleId, sectionId
            )
        )
    }

    fun recordLearning(sectionPid: String, coursePid: String){
        val learningTotalTime = ManagerRegistry.getStudyTimeManager(AppDelegate.getApplicationContext()).getStageVideoLiveBackStudyTotalTime()
        // coursePid.toLong() throws if coursePid is not numeric, before any request is made.
        var videoLog = StudyVideoInfoEntity(coursePid.toLong(), sectionPid, 201,
            progressRatio, playPosition.toDouble(), totalDuration.toDouble())
        // The single entry is wrapped in brackets and sent as a one-element JSON array.
        val studyVideoBean = Gson().toJson(videoLog)

        learningService.learningRecord(learningTotalTime.toDouble(), "[$studyVideoBean]")
            .compose(flowableSchedulers())
            .subscribe(Consumer { response ->
                if (response.body() == null) {
                    Logger.e("视频回播上报日志错误" + response.toString())
                } else {
                    val httpHeader = response.body()!!.code
                    // Only response code 10000 resets the counter to 0; any other result is logged
                    // and the counter is kept for the next report.
                    if (httpHeader != null && httpHeader.toInt() == 10000) {
                        ManagerRegistry.getStudyTimeManager(AppDelegate.getApplicationContext()).setStageVideoLiveBackStudyTotalTime(0)
                        return@Consumer
                    }
                    Logger.e("视频回播上报日志错误" + response.toString())
                }
            }, Consumer {
                Logger.e("视频回播上报日志错误" + it.toString())
            }).run(::addDispose)

        // Runs right away without waiting for the request and reports the counter value read
        // before any reset.
        Reporter.create(ReportVideoPlayerLog::class.java).report(sectionPid, playPosition,progressRatio,
            totalDuration.toString(), 201, coursePid, 1, learningTotalTime)

    }
}
