/*
 * Exposes RxJava Flowables of live stream state: media info, network quality, quality results,
 * four-value stats and mute state. Each method reads the repository's igcLive, looks up its
 * "stream" service, casts it to IGCLiveStreamService and returns one of that service's streams.
 * When igcLive is null, every method returns null, so callers must handle a missing stream.
 */
package com.quarizo.feature.live.liveroom.model.d

import com.quarizo.feature.live.LiveRepository
import com.quarizo.snddlive.model.stream.IGCLiveMediaModel
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import com.quarizo.snddlive.model.stream.IGCLiveQualityResultModel
import com.quarizo.snddlive.model.stream.IGCMediaMouteModel
import com.quarizo.snddlive.model.stream.Quadruple
import com.quarizo.snddlive.services.IGCLiveStreamService
import io.reactivex.Flowable

/**
 * <pre>
 * @description : 直播流状态观察
</pre> *
 */
class LiveStreamModel : LiveRepository() {

    /**
     * 观察媒体信息
     */
    fun observeMedia(): Flowable<IGCLiveMediaModel>? {
        // The cast on the next line throws if the "stream" service is absent or of another type;
        // only a null igcLive is turned into a null result.
        val live = igcLive ?: return null
        val streamService = live.getService("stream") as IGCLiveStreamService
        return streamService.observeMediaModels()
    }

    /**
     * 观察网络质量
     */
    fun observeNetworkQuality(): Flowable<IGCLiveNetWorkQualityModel>? {
        val live = igcLive ?: return null
        val streamService = live.getService("stream") as IGCLiveStreamService
        return streamService.observeNetworkQuality()
    }

    /**
     * 观察质量结果
     */
    fun observeQualityResult(): Flowable<IGCLiveQualityResultModel>? {
        val live = igcLive ?: return null
        val streamService = live.getService("stream") as IGCLiveStreamService
        return streamService.observeQualityResult()
    }


    /**
     * 观察流的四项统计值
     */
    fun observeStreamStats(): Flowable<Quadruple<Int, Int, Int, Int>>? {
        val live = igcLive ?: return null
        val streamService = live.getService("stream") as IGCLiveStreamService
        // The four Int values are those emitted by the stream service's audio level observable.
        return streamService.observeAudioLevels()
    }

    /**
     * 观察媒体静音状态。
     */
    fun observeMediaMute(): Flowable<IGCMediaMouteModel>? {
        val live = igcLive ?: return null
        val streamService = live.getService("stream") as IGCLiveStreamService
        return streamService.observeMuteState()
    }
}
