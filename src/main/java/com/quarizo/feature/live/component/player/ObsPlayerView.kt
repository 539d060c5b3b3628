/*
 * Shows a live video player with a station logo over it. initData first sets a built-in logo
 * image. It then asks the IGCLive "video_player" service to build a player for a fixed video
 * model, places that player in the rlPlayVideo container, and sizes the logo from the schedule
 * info. The player's error and status streams are subscribed through addDispose and passed to
 * ReportPlayVideo, while its clicks are relayed onto clickEventSource. Choosing a URL by quality
 * records it in currentPlayingUrl, which the error branch adds to mErrorVideoUrls.
 */
package com.quarizo.feature.live.component.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.feature.live.utils.reporter.ReportPlayVideo
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.room.AssetListBean
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.model.video.VideoType
import com.quarizo.snddlive.services.IGCVideoPlayerService
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.snddlive.view.player.IGCObsVideoPlayerAliView
import com.quarizo.utils.getDp
import io.reactivex.processors.PublishProcessor
import java.util.ArrayList
import java.util.HashSet

/**
 * Relies on the base view for mIGCLive and addDispose; both steps in initData are skipped while
 * mIGCLive is null.
 */
class ObsPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CompBaseView(context, attrs, defStyleAttr) {


    /**
     * Holds the player now shown in the layout; each successful attachVideoView replaces it after
     * stopping the previous one.
     */
    var mVideoPlayer: IGCObsVideoPlayerAliView? = null

    private var currentVideoRes: VideoResBean? = null

    val playStatusSource = PublishProcessor.create<IGCVideoPlayerView.IGCPlayStatus>()
    val positionSource = PublishProcessor.create<Int>()
    /**
     * The click relay reads this property at emit time, so assigning a new processor sends later
     * clicks there and leaves earlier subscribers of the old one without events.
     */
    var clickEventSource = PublishProcessor.create<String>()
        set(value) {
            field = value
        }

    override fun getLayoutId() = R.layout.com_snddlive_view_player
    override fun initView() {

    }


    override fun initData() {
        findViewById<DDCoreImageView>(R.id.playerLogo).setImageResource(R.drawable.live_tv_logo)
        // Attaches a player for a fixed VideoInfoModel of type URL, built with the current time.
        mIGCLive?.also { attachVideoView(VideoInfoModel("1", "temp", "temp", "http://live-simulate.example/live/teacher.flv?auth_key=AUTH_KEY_PLACEHOLDER", "temp", false,
                System.currentTimeMillis(), -1, -1, 0, VideoType.URL, 0)) }
        mIGCLive?.also { initLiveLogo(it) }
    }





    /**
     * 视频播放器附加到视图上
     */
    private fun attachVideoView(videoData: VideoInfoModel) {
        // The container is cleared before the mIGCLive check, so a missing live instance leaves
        // the play area empty.
        findViewById<RelativeLayout>(R.id.rlPlayVideo)?.removeAllViews()
        val migcLive = mIGCLive ?: return
        val videoService: IGCVideoPlayerService? = migcLive.getService("video_player") as IGCVideoPlayerService
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (videoService != null) {
            // If the service returns no view, the old player keeps running but is no longer in the
            // cleared container.
            videoService.createObsPlayerView(context, videoData)?.also { it ->
                mVideoPlayer?.stop()
                mVideoPlayer = it
                //播放器错误事件
                addDispose(it.playErrorSource.subscribeNext {
                    ReporterLiveLogBase.getInstance(ReportPlayVideo::class.java)
                            .startPlayFail("${videoData.videoId}", "${videoData.url}", "$it")
                })
                //播放器状态改变事件
                addDispose(it.playStatusSource.subscribeNext {
                    when (it) {
                        IGCVideoPlayerView.IGCPlayStatus.STARTED -> {
                            // Reports success only when currentVideoRes is set; the URL lookup
                            // also overwrites currentPlayingUrl as a side effect.
                            currentVideoRes?.also { videoInfo ->
                                ReporterLiveLogBase.getInstance(ReportPlayVideo::class.java)
                                        .timeProcessSuccess("${videoInfo.videoId}", "${getPlayUrlByQuanlity(currentQuanlity, videoInfo)}")
                            }
                        }
                        IGCVideoPlayerView.IGCPlayStatus.ERROR -> {
                            // Records the URL last chosen by getPlayUrlByQuanlity. The HashSet
                            // ignores repeats, and before any choice the stored value is the
                            // initial empty string.
                            mErrorVideoUrls.add(currentPlayingUrl)
                            currentVideoRes?.also {

                            }
                        }
                        else -> {

                        }
                    }
                })
                //播放器点击事件
                it.playClickSource.subscribeNext { clickEventSource.onNext(it) }
                // The view is added to the container before start().
                findViewById<RelativeLayout>(R.id.rlPlayVideo)?.addView(it, params) // 添加播放窗口
                it.start()
            }
        }
    }

    /**
     * Makes the logo visible before loading the image from the given URL.
     */
    fun setImageLogo(url: String) {
        findViewById<DDCoreImageView>(R.id.playerLogo).visibility = View.VISIBLE
        findViewById<DDCoreImageView>(R.id.playerLogo).setImageUrl(url)
    }

    //开启或关闭声卡扬声器
    fun setMuteAudioStream(mute: Boolean) {
        mVideoPlayer?.setMuteMode(mute)

    }

    // 设置视频声音声量
    fun setAudioVolumn(volumn: Int) {
        mVideoPlayer?.setVolum(volumn)
    }


    private var currentQuanlity: VideoQuanlity = VideoQuanlity.MID
    private var mErrorVideoUrls = HashSet<String>()

    /**
     * Maps quality to the matching field, with a null or empty URL giving "". For example, HIGH
     * with an empty highUrl returns "" and also sets currentPlayingUrl to "".
     */
    private fun getPlayUrlByQuanlity(quanlity: VideoQuanlity, videoRes: VideoResBean): String {
        currentPlayingUrl = when (quanlity) {
            VideoQuanlity.MID -> if (TextUtils.isEmpty(videoRes.midUrl)) "" else videoRes.midUrl
            VideoQuanlity.LOW -> if (TextUtils.isEmpty(videoRes.lowUrl)) "" else videoRes.lowUrl
            VideoQuanlity.HIGH -> if (TextUtils.isEmpty(videoRes.highUrl)) "" else videoRes.highUrl
        }
        return currentPlayingUrl
    }

    var currentPlayingUrl: String = ""
    private var videoList: List<AssetListBean> = ArrayList()

    fun setVideoScalingMode(mode: IGCVideoPlayerView.IGCVideoScaleMode) {
        mVideoPlayer?.setVideoScalingMode(mode)
    }


    fun initLiveLogo(igcLive: IGCLive) {

        // The cast requires the logo's parent to be a RelativeLayout.
        val params = findViewById<DDCoreImageView>(R.id.playerLogo).layoutParams as RelativeLayout.LayoutParams
        val scheduleLivePlayInfo = igcLive.callBack.getScheduleInfo()
        if (scheduleLivePlayInfo != null) {
            val videoLogo = scheduleLivePlayInfo.videoLogo
            if (videoLogo != null) {
                // Width and height are scaled through getDp only when the schedule supplies
                // videoLogo; a null stationLogo keeps the image already set.
                params.width = getDp(videoLogo.width)
                params.height = getDp(videoLogo.height)
                findViewById<DDCoreImageView>(R.id.playerLogo).layoutParams = params
                videoLogo.stationLogo?.also {
                    findViewById<DDCoreImageView>(R.id.playerLogo).setImageUrl(it)
                }
            }
        }
    }
}
