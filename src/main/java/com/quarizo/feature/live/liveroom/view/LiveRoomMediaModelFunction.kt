/*
 * A shared callback for nullable media model events that accepts each model, or null, and does
 * nothing with it.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.snddlive.model.stream.IGCLiveMediaModel

object LiveRoomMediaModelFunction : Function1<IGCLiveMediaModel?, Unit> {
    override fun invoke(p1: IGCLiveMediaModel?) {
        onMediaModel(p1)
    }

    /**
     * 得到媒体模型
     *
     * @param it 媒体
     */
    private fun onMediaModel(it: IGCLiveMediaModel?) {
    }
}
