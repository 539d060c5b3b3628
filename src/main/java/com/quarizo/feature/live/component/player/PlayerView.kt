/*
 * Hosts one video player inside this view and drives it from live-room signals. initData
 * subscribes to start, end, destroy, seek and drag-seek signals from the "signal" service. End and
 * destroy tear the player down through removeView, while both seek signals go through
 * seekToByModel. When no player exists, seekToByModel resolves the asset with getVideoId, builds a
 * model at the current quality with createVideoInfoModel and attaches it with attachVideoView,
 * then calls itself again to apply the seek. The local lookup in getVideoId finds nothing until
 * setVideoList has filled videoList.
 */
package com.quarizo.feature.live.component.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.feature.live.utils.reporter.ReportPlayVideo
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.room.AssetListBean
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.model.video.VideoType
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.services.VideoService
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.util.subscribeData
import com.quarizo.snddlive.util.toJsonOrNull
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.utils.getDp
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * 1.播放器
 * 2.支持视频水印
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CompBaseView(context, attrs, defStyleAttr) {
    /**
     * The player currently shown in rlPlayVideo, or null when there is none. attachVideoView
     * replaces it and removeView clears it. Its null check decides whether seekToByModel must
     * create a player before seeking.
     */
    var mVideoPlayer: IGCVideoPlayerView? = null
    /**
     * Set by seekToByModel after a fetch. While it is null, changeVideoQuality has no resource to
     * rebuild from and does nothing.
     */
    internal var currentVideoRes: VideoResBean? = null
    /**
     * Each attached player's status stream is subscribed with a PlayStatusPublisher built around
     * this processor.
     */
    val playStatusSource = PublishProcessor.create<IGCVideoPlayerView.IGCPlayStatus>()
    val positionSource = PublishProcessor.create<Int>()
    var clickEventSource = PublishProcessor.create<String>()
        set(value) {
            field = value
        }
    /**
     * Quality used to pick the URL whenever a player is created. It starts at MID and is replaced
     * by changeVideoQuality.
     */
    internal var currentQuanlity = VideoQuanlity.MID
    /**
     * 记录播放出错的URL链接
     */
    internal var mErrorVideoUrls = HashSet<String>()
    /**
     * Searched first by getVideoId and replaced wholesale by setVideoList.
     */
    private var videoList = mutableListOf<AssetListBean>()
    /**
     * getPlayUrlByQuanlity writes this on every call, so it holds the last URL computed, including
     * one computed for a quality change.
     */
    var currentPlayingUrl = ""
        set(value) {
            field = value
        }

    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_player
    }

    override fun initView() {
    }

    override fun initData() {
        (findViewById<DDCoreImageView>(R.id.playerLogo)).setImageResource(R.drawable.live_tv_logo)
        mIGCLive?.let { igcLive ->
            (igcLive.getService("signal") as IGCSignalServices).let { signalService ->
                //换台信号
                signalService.transformSignal(LiveSignal.IgcLiveStartPlay())?.let {
                    // The start-play signal is handed to a SeekSignalCallback bound to this view.
                    it.a(LiveRxSchedulers.MainThread.transformer())?.subscribeNext(SeekSignalCallback(this))?.let(::addDispose)
                }
                //离开房间信号
                signalService.transformSignal(LiveSignal.IgcLiveEndPlay())?.let {
                    it.a(LiveRxSchedulers.MainThread.transformer())?.let {
                        it.subscribeNext {
                            // Reports the end of play with the signal serialized to JSON, then
                            // detaches and stops the player.
                            val videoLog = ReporterLiveLogBase.instance(ReportPlayVideo::class.java)
                            videoLog.endPlay(it.toJsonOrNull().toString())
                            removeView()
                        }?.let(::addDispose)
                    }
                }
                //销毁所有组件信号
                signalService.transformSignal(LiveSignal.IgcLiveDestoryPlay())?.let {
                    it.a(LiveRxSchedulers.MainThread.transformer())?.let {
                        it.subscribeNext {
                            removeView()
                        }?.let(::addDispose)
                    }
                }
                //应对后台seekTo的请求
                signalService.transformSignal(LiveSignal.SeekTo())?.let {
                    it.a(LiveRxSchedulers.MainThread.transformer())?.let {
                        it.subscribeNext { msg ->
                            val model = Gson().fromJson(msg.model.content, SeekToModel::class.java)
                            // Keeps the target from falling before model.seek. For example,
                            // seek=120 and playTimed=90 make playTimed 120, while seek=0 leaves
                            // playTimed unchanged.
                            if (model.seek > 0 && model.seek > model.playTimed) {
                                model.playTimed = model.seek
                            }
                            // Not a drag, so the seekMin threshold in seekToByModel applies.
                            seekToByModel(model, false)
                        }?.let(::addDispose)
                    }
                }
                //拖拽视轨播放进度
                signalService.transformSignal(LiveSignal.DragSeekTo())?.let {
                    it.d(300, TimeUnit.MILLISECONDS)?.a(LiveRxSchedulers.MainThread.transformer())?.let {
                        it.subscribeNext { msg ->
                            val model = Gson().fromJson(msg.model.content, SeekToModel::class.java)
                            // Drag seeks bypass the seekMin threshold and always jump.
                            seekToByModel(model, true)
                        }?.let(::addDispose)
                    }
                }
            }
            // Runs only when mIGCLive is non-null, like every subscription above.
            initLiveLogo(igcLive)
        }
    }

    /**
     * 新建基于视轨的播放器VideoPlayerView
     */
    private fun attachVideoView(videoData: VideoInfoModel) {
        // Clearing the container first means it never holds more than one player view.
        findViewById<RelativeLayout>(R.id.rlPlayVideo).removeAllViews()
        mIGCLive?.let {
            val videoService = it.getService("video_player") as VideoService
            val layParms = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            // The old player is stopped before its reference is overwritten, so the replaced
            // player does not keep playing.
            videoService.createPlayerView(context, videoData)?.let { client ->
                mVideoPlayer?.stop()
                mVideoPlayer = client
                // The error and status subscriptions go to addDispose, which ties them to this
                // view's disposal.
                addDispose(client.playErrorSource.subscribeNext(PlayErrorCallback(layParms, this, videoData)))
                addDispose(client.playStatusSource.subscribeNext(PlayStatusCallback(layParms, this, videoData)))
                client.playClickSource.subscribeNext(ClickEventCallback(layParms, this, videoData))
                // Status events from the new player pass through PlayStatusPassThrough and then
                // into playStatusSource for outside listeners.
                mVideoPlayer?.playStatusSource?.e(PlayStatusPassThrough)?.subscribeNext(PlayStatusPublisher(playStatusSource))?.let(::addDispose)
                findViewById<RelativeLayout>(R.id.rlPlayVideo)?.addView(client, layParms)
                client.start()
                // The start offset is applied right after start, and only when it is nonzero.
                // createVideoInfoModel supplies it from SeekToModel.playTimed.
                if(videoData.seek != 0){
                    client.seekTo(videoData.seek)
                }
                // Position updates from the player go to ProgressCallback.
                client.currentPositionSource.a(RxTransformers.flowableSchedulers()).subscribeNext(ProgressCallback(layParms, this, videoData))
            }
        }
    }

    /**
     * Called on the end and destroy signals. After this, the next seek signal rebuilds a player
     * through seekToByModel.
     */
    private fun removeView() {
        findViewById<RelativeLayout>(R.id.rlPlayVideo).removeAllViews()
        // The removed player is stopped here and the reference is cleared.
        mVideoPlayer?.stop()
        mVideoPlayer = null
    }

    /**
     * Picks the URL for currentQuanlity, passes seek as the start offset and attaches the result,
     * replacing any existing player.
     */
    internal fun createVideoInfoModel(videoResponse: VideoResBean, seek: Int) {
        val videoInfoModel = VideoInfoModel(videoResponse.videoId.toString(), "temp",
                "temp", getPlayUrlByQuanlity(currentQuanlity, videoResponse), "temp",
                false, System.currentTimeMillis(), -1,
                -1, 0, VideoType.URL, seek)
        attachVideoView(videoInfoModel)
    }

    //后台进度跳转转播放器进度
    private fun seekToByModel(data: SeekToModel, isDrag: Boolean) {
        // With no player, the asset is fetched and a player is created at playTimed. The recursive
        // call then finds mVideoPlayer set and takes the seek branch.
        if(mVideoPlayer == null){
            try {
                getVideoId(data.videoId)?.subscribeData({ videoResponse ->
                    currentVideoRes = videoResponse
                    createVideoInfoModel(videoResponse, data.playTimed)
                    seekToByModel(data, isDrag)
                }, SeekByModelFetchErrorHandler)
            } catch (e: Exception) {
                // An exception while setting up the fetch is only printed, and that seek request
                // is dropped.
                e.printStackTrace()
            }
        }else{
            mVideoPlayer?.let {
                if (!isDrag) {
                    // A non-drag seek happens only when the target is ahead by more than seekMin.
                    // For example, playTimed=60000, currentPosition=55000 and seekMin=3000 give a
                    // gap of 5000 > 3000, so it seeks. A target behind the current position never
                    // seeks.
                    if (data.playTimed - it.currentPosition > data.seekMin) {
                        ReporterLiveLogBase.instance(ReportPlayVideo::class.java).timeProcess(data.videoId.toString())
                        mVideoPlayer?.seekTo(data.playTimed)
                    }
                } else {
                    // Drag seeks are reported as drag progress and always seek, forward or
                    // backward.
                    ReporterLiveLogBase.instance(ReportPlayVideo::class.java).dragProcess(data.videoId.toString())
                    mVideoPlayer?.seekTo(data.playTimed)
                }
            }
        }
    }

    fun setImageLogo(url: String) {
        // The logo is made visible before its URL is loaded.
        findViewById<DDCoreImageView>(R.id.playerLogo).visibility = View.VISIBLE
        findViewById<DDCoreImageView>(R.id.playerLogo).setImageUrl(url)
    }

    fun setVideoList(list: ArrayList<AssetListBean>) {
        // Clearing before adding replaces the list, so assets from earlier calls are not kept.
        videoList.clear()
        videoList.addAll(list)
    }

    /**
     * 优先从本地视频列表取播放地址，出错过的地址改用备用地址
     */
    fun getVideoId(s: String): Flowable<ApiResponse<VideoResBean>>? {
        // Looks for a local asset whose assetId equals the requested id.
        val targetAsset = videoList.find {
            it.assetId == s
        }
        targetAsset?.let {
            return ApiResponse<VideoResBean>().apply {
                this.code = 0
            }.also { res ->
                it.assetExtendInfo

                // Each quality is checked on its own. If the main URL is in mErrorVideoUrls, that
                // quality comes from assetExtendInfoBackUp. For example, a failed midUrl gives the
                // backup mid URL, while low and high stay on the main info.
                res.data = VideoResBean(
                        it.assetId,
                        (if (mErrorVideoUrls.contains(it.assetExtendInfo.lowUrl)) it.assetExtendInfoBackUp else it.assetExtendInfo).lowUrl,
                        (if (mErrorVideoUrls.contains(it.assetExtendInfo.midUrl)) it.assetExtendInfoBackUp else it.assetExtendInfo).midUrl,
                        (if (mErrorVideoUrls.contains(it.assetExtendInfo.highUrl)) it.assetExtendInfoBackUp else it.assetExtendInfo).highUrl)
            }.let { Flowable.a(it) }
        }
        // With no local match, the resource is requested from the video_player service. The result
        // is null when mIGCLive is null.
        return mIGCLive?.let {
            (it.getService("video_player") as VideoService).getVideoResource(s)
        }
    }

    fun changeVideoQuality(quanlity: VideoQuanlity) {
        // The quality is stored even without a player, so the next created player uses it.
        currentQuanlity = quanlity
        mVideoPlayer?.let { vp ->
            currentVideoRes?.let {
                // The model is rebuilt with seek 0 and handed to the player's own
                // changeVideoQuality.
                VideoInfoModel(it.videoId.toString(), "temp",
                        "temp", getPlayUrlByQuanlity(quanlity, it), "temp",
                        false, System.currentTimeMillis(), -1,
                        -1, 0, VideoType.URL, 0).let(vp::changeVideoQuality)
            }
        }
    }

    //设置静音
    fun setMuteAudioStream(mute: Boolean) {
        // Does nothing while no player is attached, and the setting is not kept for a later
        // player.
        mVideoPlayer?.setMuteMode(mute)
    }

    fun setAudioVolumn(volumn: Int) {
        // Also does nothing while no player is attached.
        mVideoPlayer?.setVolum(volumn)
    }

    internal fun getPlayUrlByQuanlity(quanlity: VideoQuanlity, videoRes: VideoResBean): String {
        // TextUtils.isEmpty is true for null as well as blank, so a missing URL for the chosen
        // quality becomes "". There is no fallback to another quality.
        currentPlayingUrl = when (quanlity) {
            VideoQuanlity.MID -> if (TextUtils.isEmpty(videoRes.midUrl)) "" else videoRes.midUrl
            VideoQuanlity.LOW -> if (TextUtils.isEmpty(videoRes.lowUrl)) "" else videoRes.lowUrl
            VideoQuanlity.HIGH -> if (TextUtils.isEmpty(videoRes.highUrl)) "" else videoRes.highUrl
        }
        return currentPlayingUrl
    }

    fun setVideoScalingMode(mode: IGCVideoPlayerView.IGCVideoScaleMode) {
        // Applies only to the current player, and does nothing when none is attached.
        mVideoPlayer?.setVideoScalingMode(mode)
    }

    fun initLiveLogo(igcLive: IGCLive) {
        val layoutParams = findViewById<DDCoreImageView>(R.id.playerLogo).layoutParams as RelativeLayout.LayoutParams
        // Logo width and height from the schedule info are converted to dp. Without videoLogo, the
        // logo keeps its layout size and the default image.
        igcLive.roomInfo().scheduleInfo()?.videoLogo?.let { logo ->
            layoutParams.width = getDp(logo.width)
            layoutParams.height = getDp(logo.height)
            findViewById<DDCoreImageView>(R.id.playerLogo).layoutParams = layoutParams
            logo.stationLogo?.let {
                findViewById<DDCoreImageView>(R.id.playerLogo).setImageUrl(it)
            }
        }
    }
}
