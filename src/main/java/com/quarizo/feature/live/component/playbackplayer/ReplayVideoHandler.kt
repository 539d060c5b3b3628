/*
 * Response handler that turns a fetched video resource into something the playback view can play.
 * It stores the resource on PlayBackPlayerView, builds a VideoInfoModel around the URL chosen for
 * the current quality and the start position given at construction, and attaches it to the view.
 */
package com.quarizo.feature.live.component.playbackplayer

import com.quarizo.libbase.utils.LetBoth
import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.model.video.VideoType

class ReplayVideoHandler(private val playerView: PlayBackPlayerView, private val position: Int) : (ApiResponse<VideoResBean>) -> Unit {
    override fun invoke(response: ApiResponse<VideoResBean>) {
        // The block runs only when response.data is present; with no data nothing is attached and
        // currentVideoRes keeps its old value.
        LetBoth.letBoth(response, response.data) { _: ApiResponse<VideoResBean>, bean: VideoResBean ->
            playerView.currentVideoRes = bean
            // getPlayUrlByQuanlity reads currentQuanlity together with the bean passed in, which
            // was stored on the view just above.
            val model = VideoInfoModel(bean.videoId, "temp", "temp",
                    playerView.getPlayUrlByQuanlity(playerView.currentQuanlity, bean), "temp", false,
                    System.currentTimeMillis(), -1, -1L, 0L, VideoType.URL, position)
            playerView.attachVideoView(model)
        }
    }
}
