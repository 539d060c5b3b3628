/*
 * Holds the RxJava processors through which a stream engine's callbacks reach the rest of the app,
 * and returns each one to subscribers through an *Observable method. An event handler such as
 * RtcEventHandler pushes into the public processor fields, and consumers subscribe through the
 * methods. The publish processors deliver only to subscribers present when an event is emitted.
 * The first-frame processor replays the latest frame to late subscribers, and the two mute
 * processors replay every mute change. initialize binds the room context through
 * LiveContextAdapter.
 */
package com.quarizo.snddlive.adapter.agora

import com.quarizo.snddlive.adapter.LiveContextAdapter
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.user.IGCUserModel
import io.reactivex.Flowable
import com.quarizo.snddlive.model.stream.IGCLiveMediaModel
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import com.quarizo.snddlive.model.stream.IGCLiveQualityResultModel
import com.quarizo.snddlive.model.stream.IGCMediaMouteModel
import com.quarizo.snddlive.model.stream.Quadruple
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor

/**
 * 流事件观察者的基类
 */
abstract class BaseStreamAdapter : LiveContextAdapter() {
    /**
     * 状态的枚举
     */
    enum class StatusEvent {
        /**
         * Sixteen warning kinds; of these, RtcEventHandler emits only WARN_OPEN_CHANNEL_TIMEOUT
         * and WARN_LOOKUP_CHANNEL_TIMEOUT.
         */
        WARN_OPEN_CHANNEL_TIMEOUT,//连接频道超时
        WARN_LOOKUP_CHANNEL_TIMEOUT,//查找频道超时
        WARN_PENDING,//一秒钟对第一次失败的渠道重试时触发
        WARN_INIT_VIDEO,//视频模块视频错误
        WARN_INVALID_VIEW,//无效的VIEW
        WARN_NO_AVAILABLE_CHANNEL,//没有可用的频道
        WARN_LOOKUP_CHANNEL_REJECTED,//查找频道，服务器已拒绝
        WARN_OPEN_CHANNEL_REJECTED,//频道信息不存在或者已被禁用
        WARN_OPEN_CHANNEL_INVALID_TICKET,//验证错误
        WARN_OPEN_CHANNEL_TRY_NEXT_VOS,//通道错误,应该尝试不同的VOS
        WARN_AUDIO_MIXING_OPEN_ERROR,
        WARN_ADM_RUNTIME_PLAYOUT_WARNING,//音频设备模块在播放警告
        WARN_ADM_RUNTIME_RECORDING_WARNING,//音频设备模块录制告警
        WARN_ADM_RECORD_AUDIO_SILENCE,//话筒没有任何声音
        WARN_ADM_RECORD_IS_OCCUPIED,//麦克风占位
        WARN_APM_HOWLING;//想要开启啸叫防止功能，当尝试这么做，这个warning会被触发。
    }

    //用户加入频道的观察者
    val userJoinedProcessor = PublishProcessor.create<IGCLiveMediaModel>()

    //用户离开频道的观察者
    val userOfflineProcessor = PublishProcessor.create<IGCLiveMediaModel>()

    //第一帧完成绘制的观察者
    val firstRemoteFrameProcessor = ReplayProcessor.createWithSize<IGCLiveMediaModel>(1)

    //用户自己网络质量的watcher
    val networkQualityProcessor = PublishProcessor.create<IGCLiveNetWorkQualityModel>()

    //连接频道警告的watcher 分别对应 StatusEvent 的查找频道超时和连接频道超时
    val warningProcessor = PublishProcessor.create<StatusEvent>()

    //Rtc 推流结束时触发该回调
    val qualityResultProcessor = PublishProcessor.create<IGCLiveQualityResultModel>()

    //流音效开关 true代表关闭，false代表开启
    val audioMuteProcessor = ReplayProcessor.create<IGCMediaMouteModel>()

    //流视频开关 true代表关闭，false代表开启
    val videoMuteProcessor = ReplayProcessor.create<IGCMediaMouteModel>()

    //远端视频流质量状态
    val remoteVideoTransportProcessor = PublishProcessor.create<Quadruple<Int, Int, Int, Int>>()

    //远端音频流质量状态
    val remoteAudioTransportProcessor = PublishProcessor.create<Quadruple<Int, Int, Int, Int>>()

    //远端视频流渲染状态
    val remoteVideoStateProcessor = PublishProcessor.create<Pair<String, Boolean>>()

    /**
     * Binds the room; subclasses start their engine after calling this.
     */
    open fun initialize(liveContext: RoomInfoHolder) {
        // Subclasses that override initialize should call super, or the room context is never
        // bound.
        bindLiveContext(liveContext)
    }

    /**
     * Returns the replaying processor itself, so a subscriber that arrives after the first frame
     * still gets the most recent one.
     */
    fun firstFrameObservable(): ReplayProcessor<IGCLiveMediaModel> = firstRemoteFrameProcessor

    /**
     * ReplayProcessor.create() keeps every item, so a late subscriber receives the whole mute
     * history in order, not just the current state.
     */
    fun audioMuteObservable(): ReplayProcessor<IGCMediaMouteModel> = audioMuteProcessor

    fun videoMuteObservable(): ReplayProcessor<IGCMediaMouteModel> = videoMuteProcessor

    /** Pairs of (uid, black) for remote videos that stop or resume sending frames. */
    fun blackScreenObservable(): PublishProcessor<Pair<String, Boolean>> = remoteVideoStateProcessor

    /** A user's audio switched on or off, as a media model. */
    fun audioStateObservable(): Flowable<IGCLiveMediaModel> = audioMuteProcessor.map { mute ->
        IGCLiveMediaModel().apply {
            // Only the user id and the audio flag are set; other fields keep their defaults.
            // moutedState true means muted, so muted=true gives _audioOn=false.
            _IGC_userInfo = IGCUserModel(mute.userId)
            _audioOn = !mute.moutedState
        }
    }

    /** A user's video switched on or off, as a media model. */
    fun videoStateObservable(): Flowable<IGCLiveMediaModel> = videoMuteProcessor.map { mute ->
        IGCLiveMediaModel().apply {
            // Same inversion as the audio mapping: a muted video event gives _videoOn=false.
            _IGC_userInfo = IGCUserModel(mute.userId)
            _videoOn = !mute.moutedState
        }
    }

    /**
     * RtcEventHandler emits one result each time the channel is left; the processor does not
     * replay, so subscribe before leaving.
     */
    fun qualityObservable(): Flowable<IGCLiveQualityResultModel> = qualityResultProcessor

    fun networkQualityObservable(): Flowable<IGCLiveNetWorkQualityModel> = networkQualityProcessor

    /**
     * Warnings emitted before anyone subscribes are lost, because this is a publish processor.
     */
    fun statusObservable(): Flowable<StatusEvent> = warningProcessor

    fun userJoinedObservable(): Flowable<IGCLiveMediaModel> = userJoinedProcessor

    fun userOfflineObservable(): Flowable<IGCLiveMediaModel> = userOfflineProcessor
}
