/*
 * Drives the start-up of a live or playback room. It checks the builder's user and room fields and
 * loads the schedule. It then initialises every registered service and either enters the live room
 * or loads playback data. It ends by calling the supplied InitCallBack with success or failure.
 * Schedule loading must finish first, because the later steps read scheduleInfo, including its
 * openClassFlag. In live mode, the signal and chat start-up results are joined through two
 * PublishProcessors and Flowable.zip before the stream service joins the room. Rx subscriptions
 * are kept in disposables so that release() can cancel them after leaving the room and releasing
 * the services.
 */
package com.quarizo.snddlive.init

import android.text.TextUtils
import com.quarizo.snddlive.InitCallBack
import com.quarizo.snddlive.callback.IGCInitCallBack
import com.quarizo.snddlive.model.config.IGCRoomInfoBean
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.mvvm.DataResult
import com.quarizo.snddlive.mvvm.ErrorResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository
import com.quarizo.snddlive.services.BaseLiveService
import com.quarizo.snddlive.services.IGCLiveStreamService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.services.LiveChatService
import com.quarizo.snddlive.services.LivePlaybackService
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.LiveRxSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.realm.internal.Keep
import java.util.ArrayList
import java.util.HashMap

/**
 * Services are looked up in liveServices by the keys "signal", "im", "stream" and "play_back".
 * Each lookup is cast to a non-null type, so a missing key throws at that cast.
 */
class InitHandle(liveContext: RoomInfoHolder, private val liveServices: HashMap<String, BaseLiveService>, private val callBack: InitCallBack) : BaseLiveService(liveContext) {

    private val disposables = CompositeDisposable()
    /**
     * Replaced once the schedule loads. loadLiveRoomInfo reads its openClassFlag, and both success
     * paths pass it to callBack.onSuccess.
     */
    private var scheduleInfo: ScheduleInfoBean = ScheduleInfoBean()

    override fun init() {

        val userId = liveContext.builder.userId
        val courseId = liveContext.builder.courseId
        val scheduleId = liveContext.builder.scheduleId
        val mode = liveContext.builder.mode
        val name = liveContext.builder.name
        val roomId = liveContext.builder.roomId
        val sign = liveContext.builder.sign
        val avatar = liveContext.builder.avatar
        // Each missing field reports its own onFailed but does not stop init. Only the check below
        // ends early, and only for courseId, scheduleId or userId, which the schedule request
        // needs.
        checkRequiredField(userId, "userId")
        checkRequiredField(courseId, "courseId")
        checkRequiredField(scheduleId, "scheduleId")
        checkRequiredField(mode, "mode")
        checkRequiredField(name, "name")
        checkRequiredField(roomId, "roomId")
        checkRequiredField(sign, "sign")
        checkRequiredField(avatar, "avatar")
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(scheduleId) || TextUtils.isEmpty(userId)) {
            return
        }


        // The !! assertions hold because the check above already returned for a null or empty id.
        liveContext.loader.loadSchedule(courseId!!, scheduleId!!, userId!!, object : IGCBaseRepository.LoadDataCallback<ScheduleInfoBean> {
            override fun onDataNotAvailable(value: ErrorResult<ScheduleInfoBean>) {
                callBack.onFailed(value.code, value.msg)
            }

            override fun onDataSuccess(value: DataResult<ScheduleInfoBean>) {
                scheduleInfo = value.data
                liveContext.scheduleInfo = value.data
                // The schedule is stored on liveContext before any service's init() runs.
                liveServices.forEach {
                    it.value.init()
                }
                // Only the exact strings "MODE_LIVE" and "MODEL_PLAY_BACK" go further. Any other
                // mode ends here with neither onSuccess nor onFailed called.
                when (mode) {
                    "MODE_LIVE" -> loadLiveRoomInfo()
                    "MODEL_PLAY_BACK" -> enterPlayBack()
                }

            }
        })
    }

    override fun release() {
        super.release()
        // Sends leaveRoom for the builder's user and room and ignores the result. It runs before
        // the services are released and before the subscriptions are disposed.
        preloadRoomData()
        liveServices.forEach {
            it.value.release()
        }
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

    }

    fun loadLiveRoomInfo() {
        liveContext.loader.enterRoom(liveContext.builder.userId,
                liveContext.builder.name, liveContext.builder.roomId, liveContext.builder.sign,
                scheduleInfo.openClassFlag,
                object : IGCBaseRepository.LoadDataCallback<IGCRoomInfoBean> {

                    override fun onDataNotAvailable(value: ErrorResult<IGCRoomInfoBean>) {
                        callBack.onFailed(value.code, value.msg)
                    }

                    override fun onDataSuccess(value: DataResult<IGCRoomInfoBean>) {
                        liveContext.roomInfo = value.data
                        //服务端时间和本地时间之差
                        val diffTimeWithServer = value.data.serverTime - System.currentTimeMillis()
                        liveContext.roomInfo?.diffTimeWithServer = diffTimeWithServer
                        // Signal and chat start only after roomInfo and its time offset are set.
                        initSignalAndChat()
                    }

                })
    }

    fun enterPlayBack() {
        val loader = liveContext.loader
        // Kept in disposables so that release() cancels a pending playback load. A success goes to
        // PlayBackLoadConsumer, and any error reports code "-1" with the throwable's text.
        disposables.add(loader.enterPlayBack(loader.liveContext.builder.userId,
                loader.liveContext.builder.name,
                loader.liveContext.builder.roomId,
                loader.liveContext.builder.sign).subscribe(PlayBackLoadConsumer(loader, this), object : Consumer<Throwable> {
            override fun accept(error: Throwable) {

                callBack.onFailed("-1", "直播间初始化失败+" + error)

            }


        }))
    }

    private fun preloadRoomData() {
        liveContext.loader.leaveRoom(liveContext.builder.userId, liveContext.builder
                .name, liveContext.builder.roomId, liveContext.builder
                .sign, EmptyLoadCallback())
    }

    /**
     * Only reports the problem; the caller keeps running. The message embeds the field's value,
     * which is null or empty at this point.
     */
    private fun checkRequiredField(field: String?, msg: String) {
        if (TextUtils.isEmpty(field)) {
            callBack.onFailed("直播间初始化失败" + msg, "缺少必要数据  $field 为空")
        }
    }

    private fun initSignalAndChat() {
        val signalProcessor = PublishProcessor.create<ConfigData>()
        val chatProcessor = PublishProcessor.create<ConfigData>()

        val signal = liveServices["signal"] as IGCSignalServices
        signal.setCallBack(SignalInitCallback(signalProcessor))
        val chat = liveServices["im"] as LiveChatService
        chat.init(ChatInitCallback(chatProcessor))
        // zip emits once for each pair, matching the first signal result with the first chat
        // result. A PublishProcessor only passes on items emitted after this subscription exists.
        disposables.add(Flowable.zip(signalProcessor, chatProcessor, ConfigZipper)
                .observeOn(LiveRxSchedulers.MainThread.scheduler())
                .subscribe(Consumer { config ->
                    if (config.second.status) {
                        // Reached when the chat result's status is true; the signal result's
                        // status is not read here. The stream joins the room before onSuccess is
                        // called.
                        startLiveStream()
                        callBack.onSuccess(scheduleInfo)
                    } else {
                        LiveLogUtils.log("signal failed code--->" + config.first.code + ":msg---->" + config.first.msg)
                        LiveLogUtils.log("chat failed  code--->" + config.second.code + ":msg---->" + config.second.msg)
                        // Codes and messages are joined with "--", so a signal code "0" and a chat
                        // code "500" give "0--500".
                        callBack.onFailed(config.first.code + "--" + config.second.code, config.first.msg + "--" + config.second.msg)
                    }

                }))

    }

    private object ConfigZipper : BiFunction<ConfigData, ConfigData, Pair<ConfigData, ConfigData>> {
        override fun apply(signalConfig: ConfigData, chatConfig: ConfigData): Pair<ConfigData, ConfigData> {
            return Pair(signalConfig, chatConfig)
        }

    }

    /**
     * The defaults mean a success result carries status true, code "0" and an empty message.
     */
    @Keep
    data class ConfigData(var status: Boolean = false, var code: String = "0", var msg: String = "")

    /**
     * Turns the signal service's result into one ConfigData on the signal processor.
     * ChatInitCallback below does the same for chat.
     */
    private class SignalInitCallback(private val processor: PublishProcessor<ConfigData>) : IGCInitCallBack {
        override fun onSuccess() {
            processor.onNext(ConfigData(true))
        }

        override fun onFailed(code: String, msg: String) {
            processor.onNext(ConfigData(false, code, msg))
        }

    }

    private class ChatInitCallback(private val processor: PublishProcessor<ConfigData>) : IGCInitCallBack {
        override fun onSuccess() {
            processor.onNext(ConfigData(true))
        }

        override fun onFailed(code: String, msg: String) {
            processor.onNext(ConfigData(false, code, msg))
        }

    }

    private fun startLiveStream() {

        val stream = liveServices["stream"] as IGCLiveStreamService
        stream?.joinRoom()
    }

    /**
     * 回放数据加载完成：分发信令消息，保存房间信息并回调成功
     */
    private class PlayBackLoadConsumer<T>(private val repository: LiveRoomRepository, private val handle: InitHandle) : Consumer<T> {

        override fun accept(t: T) {
            // Unchecked cast: the value emitted by loader.enterPlayBack must be the list of signal
            // messages paired with the room info.
            onRoomLoaded(t as Pair<ArrayList<IGCSignalMessageModel>, IGCRoomInfoBean>)
        }

        fun onRoomLoaded(pair2: Pair<ArrayList<IGCSignalMessageModel>, IGCRoomInfoBean>) {
            val signals = pair2.first
            val playBack = handle.liveServices["play_back"] as LivePlaybackService
            // Recorded signals go to the playback service before the room info is stored and
            // success is reported.
            playBack.sendSignals(signals)
            val roomInfoBean = pair2.second
            repository.liveContext.roomInfo = roomInfoBean
            //服务端时间和本地时间之差
            val diffTimeWithServer = roomInfoBean.serverTime - System.currentTimeMillis()
            // The offset is computed the same way as in the live path.
            repository.liveContext.roomInfo?.diffTimeWithServer = diffTimeWithServer

            // Playback success passes the schedule loaded in init(), as the live path does.
            handle.callBack.onSuccess(handle.scheduleInfo)
        }

    }

    /**
     * Used for leaveRoom during release, where neither result is acted on.
     */
    private class EmptyLoadCallback internal constructor() : IGCBaseRepository.LoadDataCallback<Any> {

        override fun onDataSuccess(value: DataResult<Any>) {

        }

        override fun onDataNotAvailable(value: ErrorResult<Any>) {

        }

    }
}
