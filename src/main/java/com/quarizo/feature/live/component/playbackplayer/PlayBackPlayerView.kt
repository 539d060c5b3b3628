/*
 * Hosts a replay video player and shows or hides itself in response to live-room signals. initData
 * subscribes to the start, play, pause and end signals from the "signal" service on the main
 * thread, and sizes the station logo. start asks the "play_back" service for the replay video and
 * hands it to ReplayVideoHandler together with the requested position. attachVideoView swaps in a
 * new player from the "video_player" service and forwards its clicks, statuses and positions to
 * handler objects. mVideoPlayer, usePlayState, currentVideoRes and currentQuanlity are shared
 * between these paths, and nothing happens while mIGCLive is null.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.constraint.setChildVisibility
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.utils.RxJavaUtils
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView.IGCPlayStatus
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.model.video.VideoType
import com.quarizo.snddlive.services.LivePlaybackService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.services.VideoService
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.utils.getDp
import io.reactivex.processors.PublishProcessor

class PlayBackPlayerView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : com.quarizo.feature.live.component.CompBaseView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int = R.layout.com_snddlive_view_player
    override fun initView() {
    }

    override fun initData() {
      // A local copy lets the lambdas below use a non-null value after the null check.
      val mIGCLive = this.mIGCLive
        mIGCLive?.let {
            val signalService = it.getService("signal") as IGCSignalServices
            // Every signal stream is moved to the main thread before it touches views, and its
            // subscription is passed to addDispose.
            signalService?.transformSignal(LiveSignal.videoStartSignal)
                    ?.compose(RxJavaUtils.flowableToMain())
            ?.let {
                it.subscribeNext {
                    setVisibleInConstraintLayout(View.VISIBLE)
                    // Marks that a start signal has arrived, so the end-signal handler below keeps
                    // the view visible.
                    usePlayState = true
                    findViewById<DDCoreImageView>(R.id.playerLogo).visibility=View.INVISIBLE
                }
            }?.let { addDispose(it) }
            signalService?.transformSignal(LiveSignal.videoPlaySignal)
                    ?.compose(RxJavaUtils.flowableToMain())
            ?.let {
                it.subscribeNext(VideoPlaySignalHandler(mIGCLive, this))
            }?.let { addDispose(it) }
            initLiveLogo(it)
            signalService?.transformSignal(LiveSignal.videoPauseSignal)
                    ?.compose(RxJavaUtils.flowableToMain())
            ?.let {
                it.subscribeNext(VideoPauseSignalHandler(mIGCLive, this))
            }?.let { addDispose(it) }
            signalService?.transformSignal(LiveSignal.videoEndSignal)
                    ?.compose(RxJavaUtils.flowableToMain())
            ?.let {
                it.subscribeNext {
                    // The view is hidden on end only if no start signal was seen before it; the
                    // logo is hidden in both cases.
                    if (!usePlayState)
                        setVisibleInConstraintLayout(View.INVISIBLE)
                    findViewById<DDCoreImageView>(R.id.playerLogo).visibility=View.INVISIBLE
                }
            }?.let { addDispose(it) }
        }

    }


    var playerStatus = IGCPlayStatus.IDLE
    set(value) {
        field = value
    }

    fun setStationLogo(url: String?) {
        findViewById<DDCoreImageView>(R.id.playerLogo).setImageUrl(url)
    }


    fun initLiveLogo(igcLive: IGCLive) {
        // The cast requires the logo's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        var params = findViewById<DDCoreImageView>(R.id.playerLogo).layoutParams as RelativeLayout.LayoutParams
        var videoLogo = igcLive.roomInfoHolder.scheduleInfo?.videoLogo
        // The logo size and image change only when the schedule info carries a videoLogo;
        // otherwise the layout's own size stays.
        videoLogo?.also {
            // Width and height from videoLogo are converted with getDp before being applied.
            params.width =  getDp(it.width)
            params.height= getDp(it.height)
            findViewById<DDCoreImageView>(R.id.playerLogo).layoutParams = params
            it.stationLogo?.let {
                setStationLogo(it)
            }
        }
    }

    fun replay() {
        mVideoPlayer?.replay()
    }


    private var _stationLogo: String = ""
        set(value) {
            field = value
        }

    var mVideoPlayer: IGCVideoPlayerView? = null
    val playStatusSource :PublishProcessor<IGCPlayStatus> = PublishProcessor.create()
    val positionSource :PublishProcessor<Int> = PublishProcessor.create()
    var clickEventSource = PublishProcessor.create<String>()
        set(value) {
            field = value
        }

    internal var currentVideoRes: VideoResBean? = null
    /**
     * Starts at MID; changeVideoQuality updates it even when no player or resource exists yet.
     */
    internal var currentQuanlity: VideoQuanlity = VideoQuanlity.MID
    var currentPosition =0
    /**
     * Set only by the start signal and read by the end-signal handler.
     */
    var usePlayState :Boolean = false

    internal fun attachVideoView(videoData: VideoInfoModel) {
        // Clearing the container first keeps only one player view in it.
        findViewById<RelativeLayout>(R.id.rlPlayVideo).removeAllViews()
        var videoParams = RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT)
        mIGCLive?.also {
            var videoPlayerService = it.getService("video_player") as VideoService
            var playbackService = it.getService("play_back") as LivePlaybackService
            videoPlayerService?.also {
                it.createPlayerView(context, videoData)?.also {
                    // The previous player is stopped before mVideoPlayer points at the new one.
                    mVideoPlayer?.stop()
                    mVideoPlayer = it
                    // Each forwarder receives the playback service, this view, the video data and
                    // the shared layout params.
                    it.playClickSource.subscribeNext(
                            ClickEventForwarder(playbackService, this, videoData, videoParams))
                    mVideoPlayer?.playStatusSource?.let {
                        it.subscribeNext(
                                PlayStatusForwarder(playbackService, this, videoData, videoParams))
                    }?.let { addDispose(it) }
                    findViewById<RelativeLayout>(R.id.rlPlayVideo)?.addView(it, videoParams)
                    it.start()
                    // A seek of 0 means play from the start, so no seekTo call is made; for
                    // example seek=30 starts and then seeks to 30.
                    if(videoData.seek!=0)
                    it.seekTo(videoData.seek)
                    it.currentPositionSource.compose(RxJavaUtils.flowableToMain()).subscribeNext(
                            PositionForwarder(playbackService, this, videoData, videoParams))

                    val player = it
                    // Only statuses that pass PreparedStatusFilter reach PlaybackServiceSeeker,
                    // which gets the new player as well.
                    it.playStatusSource.filter(PreparedStatusFilter)
                            ?.compose(RxJavaUtils.flowableToMain())?.let {
                                it.subscribeNext(
                                        PlaybackServiceSeeker(player, playbackService, this, videoData, videoParams))
                            }
                }

            }

        }

    }

    fun setMuteAudeoStream(mute: Boolean) {
        mVideoPlayer?.setMuteMode(mute)
    }

    fun seekVideo(position: Int) {
        mVideoPlayer?.seekTo(position)
    }

    /**
     * Returns 0 when no player is attached.
     */
    fun getTotalDuration(): Int = mVideoPlayer?.totalDuration() ?: 0

    fun pauseVideo() {
        mVideoPlayer?.pause()
    }

    fun resumeVideo() {
        mVideoPlayer?.resume()
    }

    /**
     * Returns false when no player is attached.
     */
    fun isPlaying() = mVideoPlayer?.isPlaying() ?: false

    /**
     * The position, 0 by default, is passed to ReplayVideoHandler with each replay video the
     * service emits.
     */
    fun  start(position:Int=0) {
        var mIGCLive = this.mIGCLive
        mIGCLive?.also {
            var playbackService = it.getService("play_back") as LivePlaybackService
            playbackService?.getReplayVideo()
                    ?.compose(RxJavaUtils.flowableToMain())
            ?.let {
                it.subscribeNext(ReplayVideoHandler(this, position))
            }?.let { addDispose(it) }

        }
    }


    fun getPlayerState(): IGCPlayStatus {
        // Returns IDLE when no player is attached, not the playerStatus property.
        return mVideoPlayer?.getPlayerState() ?: IGCPlayStatus.IDLE
    }

    fun changeVideoQuality(quanlity: VideoQuanlity) {
        currentQuanlity = quanlity
        mVideoPlayer?.let { player ->
            currentVideoRes?.let {
                // Only the video id and the chosen URL come from the resource; the remaining
                // fields are fixed values, and the current time is passed each call.
                player.changeVideoQuality(VideoInfoModel(it.videoId, "temp", "temp",
                        getPlayUrlByQuanlity(quanlity, it), "temp", false, System.currentTimeMillis(), -1,
                        -1L, 0L, VideoType.URL, 0))
            }
        }

    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a missing URL for the requested quality
     * yields "" instead of falling back to another quality; for example LOW with an empty lowUrl
     * gives "".
     */
    internal fun getPlayUrlByQuanlity(quanlity: VideoQuanlity, videoRes: VideoResBean) = when (quanlity) {
        VideoQuanlity.MID -> if (TextUtils.isEmpty(videoRes.midUrl)) "" else videoRes.midUrl
        VideoQuanlity.LOW -> if (TextUtils.isEmpty(videoRes.lowUrl)) "" else videoRes.lowUrl
        VideoQuanlity.HIGH -> if (TextUtils.isEmpty(videoRes.highUrl)) "" else videoRes.highUrl

    }

    fun setVideoScalingMode(mode: IGCVideoPlayerView.IGCVideoScaleMode) {
        mVideoPlayer?.setVideoScalingMode(mode)
    }

    var parentOfConstraintLayout: ConstraintLayout?=null
    internal fun setVisibleInConstraintLayout( visibility:Int){
        // Does nothing until parentOfConstraintLayout is set; otherwise it changes this view's
        // visibility by its own id inside that parent.
        parentOfConstraintLayout?.setChildVisibility(id,visibility)
    }

}
