/*
 * Wraps an Aliyun VOD player in a custom view that shows a full-size video surface with a loading
 * overlay on top. initView builds both views, creates the player and registers its callbacks. The
 * callbacks turn player events into statuses on playStatusSource, error text on playErrorSource
 * and click names on playClickSource. After the first frame or a finished seek, a 500 ms timer
 * publishes the position in seconds on currentPositionSource. The player is null until initView
 * runs, so every control call before then does nothing, and start only plays after setVideoData
 * has supplied a model.
 */
package com.quarizo.snddlive.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.RelativeLayout

import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.utils.LiveLogUtils
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlin.demo.com.libsnddlive.R


class IGCVideoPlayerAliView : IGCVideoPlayerView {

    /**
     * Holds whatever int setMode receives, normally MODE_PLAYER or MODE_LIVE; no range check is
     * applied.
     */
    internal var currentMode = MODE_PLAYER
    /**
     * Last seek target in milliseconds, written by seekTo and reset to 0 when playback completes.
     */
    internal var currentSeekPosition = 0

    /**
     * Created in initView and stopped and released in onDetachedFromWindow; every use goes through
     * a safe call.
     */
    private var mAliyunVodPlayer: AliyunVodPlayer? = null
    /**
     * Current position timer; it is disposed before a new one is created, on seek and on detach,
     * so at most one runs.
     */
    private var timeDisposable: Disposable? = null
    /**
     * Loading overlay, shown while start or a seek is pending and hidden once frames arrive again.
     */
    private var mvideoHolderView: View? = null
    private var mSurfaceView: SurfaceView? = null
    private var startTimeSpan: Long = 0

    companion object {
        const val MODE_PLAYER = 0
        const val MODE_LIVE = 1
    }

    var videoInfoModel: VideoInfoModel? = null


    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0){

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    override fun initView() {

        // Both children share one MATCH_PARENT params object; the overlay is added second, so it
        // draws above the surface.
        mSurfaceView = SurfaceView(context)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        addView(mSurfaceView, params)

        mvideoHolderView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.libs_snddlive_widget_live_video_loading, null)
        addView(mvideoHolderView, params)

        mAliyunVodPlayer = AliyunVodPlayer(context)
        mAliyunVodPlayer?.disableNativeLog()

        // The player only gets a display when the surface exists; surfaceDestroyed just logs and
        // does not detach the player.
        mSurfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {

            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                LiveLogUtils.LogUtils.log(" surfaceCreated = surfaceHolder = $surfaceHolder")
                mAliyunVodPlayer?.setDisplay(surfaceHolder)
            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, w: Int, h: Int) {
                LiveLogUtils.LogUtils.log("surfaceChanged    format=$format    width=$w   height=$h")
                mAliyunVodPlayer?.surfaceChanged()
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                LiveLogUtils.LogUtils.log("surfaceDestroyed   -->")
            }
        })
        initListerner()
    }

    private fun initListerner() {
        // IDLE is emitted before any player callback is registered, so subscribers see a starting
        // state.
        playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.IDLE)
        mAliyunVodPlayer?.let {
            it.enableNativeLog()
            // The prepared listener receives both the player and this view.
            it.setOnPreparedListener(IGCVideoPlayerAliViewPreparedListener(it, this))
            // On the first frame, the overlay is hidden, PREPARED and STARTED are emitted in that
            // order, and position ticks begin.
            it.setOnFirstFrameStartListener(object : IAliyunVodPlayer.OnFirstFrameStartListener {
                override fun onFirstFrameStart() {
                    mvideoHolderView?.setVisibility(View.GONE)
                    playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.PREPARED)
                    playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.STARTED)
                    createTimer()
                    mvideoHolderView?.setVisibility(View.GONE)
                }
            })
            it.setOnErrorListener(object : IAliyunVodPlayer.OnErrorListener {
                override fun onError(errorCode: Int, errorExtra: Int, errorMsg: String?) {
                    LiveLogUtils.LogUtils.log("IGCVideoPlayerAliView.onError  " + errorCode + "    " + errorExtra + "   " + errorMsg)
                    // The error stream gets the same text as the log line, and the ERROR status
                    // follows.
                    playErrorSource.onNext("IGCVideoPlayerAliView.onError  " + errorCode + "    " + errorExtra + "   " + errorMsg)
                    playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.ERROR)
                }
            })
            it.setOnStoppedListner(IGCVideoPlayerAliViewStopLogger)
            it.setOnChangeQualityListener(IGCVideoPlayerAliViewQualityChangeLogger())
            it.setOnCircleStartListener(IGCVideoPlayerAliViewLoopStartLogger)
            it.setMaxBufferDuration(10000)
            // A finished seek repeats the first-frame sequence: it restores PREPARED and STARTED
            // after the SEEKLIVE and PAUSED that seekTo emitted, and restarts the timer that
            // seekTo disposed.
            it.setOnSeekCompleteListener(object : IAliyunVodPlayer.OnSeekCompleteListener {
                override fun onSeekComplete() {
                    playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.PREPARED)
                    playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.STARTED)
                    mvideoHolderView?.setVisibility(View.GONE)
                    createTimer()
                }
            })
            it.setOnCompletionListener(object : IAliyunVodPlayer.OnCompletionListener {
                override fun onCompletion() {
                    // The timer is not disposed here; its Completed branch keeps publishing the
                    // final position.
                    playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.COMPLETED)
                    currentSeekPosition = 0
                }
            })
        }
        // Each click is tracked, then the view's name is emitted so subscribers can tell which
        // surface was tapped.
        mSurfaceView?.setOnClickListener {
        AutoPointHelper.getInstance().trackClick(it)
        playClickSource.onNext("mSurfaceView")
        }
        mvideoHolderView?.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            playClickSource.onNext("mVideoHolderView")

        }
    }

    override fun seekTo(pos: Int) {
        // Subscribers get SEEKLIVE first and then PAUSED from pause(); resume() emits nothing, so
        // STARTED only returns through the seek-complete listener.
        playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.SEEKLIVE)
        mvideoHolderView?.setVisibility(View.VISIBLE)
        // Stopping the timer keeps stale positions from being published while the seek is in
        // flight.
        timeDisposable?.dispose()
        mAliyunVodPlayer?.let {
            // pos is in seconds, the player seeks in milliseconds
            currentSeekPosition = pos * 1000
            val seekPos = currentSeekPosition
            // The player is paused around seekTo and resumed right after; with pos 90, the seek
            // goes to 90000 ms.
            pause()
            it.seekTo(seekPos)
            resume()
        }

    }

    override fun start() {
        // Recorded on each start; no other shown code reads it.
        startTimeSpan = System.currentTimeMillis()
        mAliyunVodPlayer?.setAutoPlay(true)
        mAliyunVodPlayer?.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        // The overlay stays visible until onFirstFrameStart hides it.
        mvideoHolderView?.setVisibility(View.VISIBLE)
        // With no model set, nothing is prepared and the player stays idle. Otherwise the model's
        // url is wrapped as a local source and prepared asynchronously, and auto-play, set above,
        // starts playback once it is ready.
        videoInfoModel?.run {
            val alsBuilder = AliyunLocalSource.AliyunLocalSourceBuilder()
            alsBuilder.setSource(this.url)
            val alsSource = alsBuilder.build()

            mAliyunVodPlayer?.prepareAsync(alsSource)

            mAliyunVodPlayer?.start()
        }
    }

    override fun stop() {
        playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.STOPPED)
        mAliyunVodPlayer?.stop()
    }

    override fun pause() {
        playStatusSource.onNext(IGCVideoPlayerView.IGCPlayStatus.PAUSED)
        mAliyunVodPlayer?.pause()
    }

    override fun setplaySpeed(speed: Float) {
        mAliyunVodPlayer?.setPlaySpeed(speed)
    }

    /**
     * The player duration is in milliseconds and integer division truncates, so 125999 ms gives
     * 125; the result is -1 without a player.
     */
    override fun totalDuration(): Int {
        if (mAliyunVodPlayer != null)
            return (mAliyunVodPlayer!!.duration / 1000).toInt()
        return (-1)
    }

    /**
     * Same seconds conversion as totalDuration, but 0 without a player.
     */
    override fun getCurrentPosition(): Int {
        if (mAliyunVodPlayer != null)
            return (mAliyunVodPlayer!!.currentPosition / 1000).toInt()
        return 0
    }

    override fun isPlaying(): Boolean {
        // Relies on the state mapping, so PREPARED, PAUSED or SEEKLIVE all count as not playing.
        return getPlayerState() == IGCVideoPlayerView.IGCPlayStatus.STARTED
    }

    override fun setVolum(volum: Int) {
        mAliyunVodPlayer?.setVolume(volum)
    }

    override fun setMuteMode(mute: Boolean) {
        mAliyunVodPlayer?.setMuteMode(mute)
    }

    override fun setVideoScalingMode(mode: IGCVideoPlayerView.IGCVideoScaleMode) {
        // Applies SCALE_TO_FIT whatever mode is passed.
        mAliyunVodPlayer?.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }

    override fun setScreenBrightness(bright: Int) {
        mAliyunVodPlayer?.setScreenBrightness(bright)
    }

    override fun setVideoData(data: VideoInfoModel) {
        // Only stores the model; it takes effect on the next start.
        videoInfoModel = data
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Teardown runs in stop, release, dispose order, and any exception is swallowed so
        // detaching cannot throw.
        try {
            mAliyunVodPlayer?.stop()
            mAliyunVodPlayer?.release()
            timeDisposable?.dispose()
            mSurfaceView = null
        } catch (e: Exception) {
        }

    }

    /**
     * Translates the player's state into the view's status enum, one case per player state.
     */
    override fun getPlayerState(): IGCVideoPlayerView.IGCPlayStatus {
        // Stays IDLE when there is no player, when reading the state throws, or when the state
        // matches none of the listed cases.
        var state = IGCVideoPlayerView.IGCPlayStatus.IDLE
        try {
            mAliyunVodPlayer?.run {

                when (this.playerState) {
                    IAliyunVodPlayer.PlayerState.Idle -> state = IGCVideoPlayerView.IGCPlayStatus.IDLE
                    IAliyunVodPlayer.PlayerState.Prepared -> state = IGCVideoPlayerView.IGCPlayStatus.PREPARED
                    IAliyunVodPlayer.PlayerState.Started -> state = IGCVideoPlayerView.IGCPlayStatus.STARTED
                    IAliyunVodPlayer.PlayerState.Paused -> state = IGCVideoPlayerView.IGCPlayStatus.PAUSED
                    IAliyunVodPlayer.PlayerState.Stopped -> state = IGCVideoPlayerView.IGCPlayStatus.STOPPED
                    IAliyunVodPlayer.PlayerState.Completed -> state = IGCVideoPlayerView.IGCPlayStatus.COMPLETED
                    IAliyunVodPlayer.PlayerState.Released -> state = IGCVideoPlayerView.IGCPlayStatus.RELEASED
                    IAliyunVodPlayer.PlayerState.ChangeQuality -> state = IGCVideoPlayerView.IGCPlayStatus.ChangeQuality
                    IAliyunVodPlayer.PlayerState.Replay -> state = IGCVideoPlayerView.IGCPlayStatus.REPLAY
                    IAliyunVodPlayer.PlayerState.Error -> state = IGCVideoPlayerView.IGCPlayStatus.ERROR
                    IAliyunVodPlayer.PlayerState.SeekLive -> state = IGCVideoPlayerView.IGCPlayStatus.SEEKLIVE
                }
            }
        } catch (e: Exception) {
        }
        return state
    }

    // Publishes the playback position (in seconds) every 500 ms while playing or after completion
    private fun createTimer() {
        // Repeated first-frame or seek-complete events would otherwise stack several timers.
        timeDisposable?.dispose()
        // Ticks are produced on the io scheduler and handled on the main thread; stream errors go
        // to IGCVideoPlayerAliViewTimerErrorIgnorer.
        timeDisposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(aLong: Long?) {
                mAliyunVodPlayer?.let {
                    // Positions are published while playing or after completion, and skipped while
                    // paused, seeking or stopped.
                    if (isPlaying()) {
                        currentPositionSource.onNext((it.currentPosition / 1000).toInt())
                    } else if (mAliyunVodPlayer?.playerState == IAliyunVodPlayer.PlayerState.Completed) {
                        currentPositionSource.onNext((it.currentPosition / 1000).toInt())
                    }
                }
            }
        }, IGCVideoPlayerAliViewTimerErrorIgnorer)

    }

    override fun changeVideoQuality(data: VideoInfoModel) {
        // The position is read in seconds before the data is swapped; at 42 s, seekTo(42) seeks
        // the current player to 42000 ms before start prepares the new url.
        val curPos = getCurrentPosition()
        setVideoData(data)
        seekTo(curPos)
        start()
    }

    override fun resume() {
        // Emits no status; STARTED comes back only through the player's listeners.
        mAliyunVodPlayer?.resume()
    }

    override fun replay() {
        mAliyunVodPlayer?.replay()
    }

    override fun enableCache(enable: Boolean) {
    }

    override fun playPanelEnable(enable: Boolean) {
    }

    override fun setMode(mode: Int) {
        // Any int is stored as given.
        this.currentMode = mode
    }

}
