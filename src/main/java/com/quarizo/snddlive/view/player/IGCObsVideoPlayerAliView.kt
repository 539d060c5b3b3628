/*
 * Wraps an AliyunVodPlayer in a view that shows video on a SurfaceView, with an inflated loading
 * overlay stacked on top until the first frame or a finished seek hides it. initView builds both
 * child views and the player, hands the surface to the player through SurfaceHolder callbacks, and
 * then initListerner wires the player's callbacks to playStatusSource, playErrorSource and
 * playClickSource. Callers pass a VideoInfoModel through setVideoData before start, which builds a
 * local source from its url and prepares and starts the player; changeVideoQuality does both steps
 * in turn. On detach the player is stopped and released, and on the next attach a fresh player is
 * created and the listeners are registered again. Most methods first call PatchProxy.proxy and,
 * when the result reports isSupported, return at once (or return its result) without running their
 * own body.
 */
package com.quarizo.snddlive.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quarizo.snddlive.adapter.playeradapter.IGCObsVideoPlayerView
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.utils.LiveLogUtils
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlin.demo.com.libsnddlive.R

/**
 * description: 阿里云播放器视图
 */
class IGCObsVideoPlayerAliView : IGCObsVideoPlayerView {
    /**
     * Null until initView runs; every use goes through ?., so calls made before initView do
     * nothing.
     */
    internal var mAliyunVodPlayer: AliyunVodPlayer? = null
    private var mSurfaceView: SurfaceView? = null
    /**
     * Prefix for log lines and for the error text pushed to playErrorSource.
     */
    internal var TAG = "===IGCObsVideoPlayerAliView==="
    /**
     * Loading overlay: start makes it VISIBLE, onFirstFrameStart and onSeekComplete set it GONE,
     * and taps on it are reported as "mVideoHolderView".
     */
    internal var mvideoHolderView: View? = null
    /**
     * Written by setVideoData and read only by start; while it is null, start configures the
     * player and shows the overlay but prepares nothing.
     */
    var videoInfoModel:VideoInfoModel? = null
    /**
     * Becomes true only after stop and release both return in onDetachedFromWindow;
     * onAttachedToWindow reads it to decide whether to build a new player, so a detach whose stop
     * or release threw leaves the old player in place.
     */
    private var mPlayerReleased = false

    /**
     * Each constructor forwards to a superclass constructor; the one-argument form passes null
     * attributes and the two-argument form a default style of 0.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun initView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15393, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }

        mSurfaceView = SurfaceView(context)
        // The same layoutParams object is given to both addView calls, so both children fill this
        // view; the overlay, added second, is drawn over the video surface.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mSurfaceView, layoutParams)

        // Inflated with a null root, so layout attributes on the layout's root are not applied;
        // the params passed to addView below set its size instead.
        mvideoHolderView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.libs_snddlive_widget_live_video_loading, null) as View
        addView(mvideoHolderView,layoutParams)

        // Created before the surface callback is registered below, so the player field is already
        // set when the holder's callbacks can fire.
        mAliyunVodPlayer = AliyunVodPlayer(context)
        mAliyunVodPlayer?.disableNativeLog()

        mSurfaceView?.holder?.apply {
            //给SurfaceView添加状态监听
            addCallback(object : SurfaceHolder.Callback {
                // Reads mAliyunVodPlayer when it fires, so after a reattach the holder goes to
                // whichever player the field holds at that moment.
                override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                    if (PatchProxy.proxy(arrayOf(surfaceHolder), this, changeQuickRedirect, false, 15422, arrayOf(SurfaceHolder::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG surfaceCreated = surfaceHolder = $surfaceHolder")
                    /*
                     * 设置surfaceview给播放器做显示
                     */
                    mAliyunVodPlayer?.setDisplay(surfaceHolder)
                }

                override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    if (PatchProxy.proxy(arrayOf(surfaceHolder, format, width, height), this, changeQuickRedirect, false, 15423, arrayOf(SurfaceHolder::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG surfaceChanged    format=" + format + "    width=" + width
                            + "   height=" + height)
                    // Only notifies the player; format, width and height are logged and not passed
                    // on.
                    mAliyunVodPlayer?.surfaceChanged()
                }

                override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                    if (PatchProxy.proxy(arrayOf(surfaceHolder), this, changeQuickRedirect, false, 15424, arrayOf(SurfaceHolder::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("surfaceDestroyed   -->")
                }
            })
        }
        initListerner()
    }

    /**
     *  初始化事件监听
     */
    private fun initListerner() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15394, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Reset to IDLE on the first init and again on every rebuild in onAttachedToWindow, before
        // any player callback is set.
        playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.IDLE)
        //监听
        mAliyunVodPlayer?.apply {
            enableNativeLog()
            // Inside apply, this is the player, so the view itself has to be named with
            // this@IGCObsVideoPlayerAliView.
            setOnPreparedListener(IGCObsVideoPlayerAliViewPreparedListener(this, this@IGCObsVideoPlayerAliView))
            setOnFirstFrameStartListener(object : IAliyunVodPlayer.OnFirstFrameStartListener {
                override fun onFirstFrameStart() {
                    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15412, arrayOfNulls(0), Void.TYPE).isSupported) {
                        return
                    }
                    mvideoHolderView?.visibility = View.GONE
                    // PREPARED and STARTED are emitted back to back in this order, so a subscriber
                    // tracking transitions passes through PREPARED before reaching STARTED; the
                    // overlay is hidden both before and after the emissions.
                    playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.PREPARED)
                    playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.STARTED)

                    mvideoHolderView?.visibility = View.GONE
                }
            })

            setOnErrorListener(object : IAliyunVodPlayer.OnErrorListener {
                override fun onError(code: Int, extra: Int, msg: String?) {
                    if (PatchProxy.proxy(arrayOf(Integer.valueOf(code), Integer.valueOf(extra), msg), this, changeQuickRedirect, false, 15413, arrayOf(Integer.TYPE, Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG .onError  $code    $extra   $msg")
                    // The error text is pushed before the ERROR status, so subscribers receive the
                    // message first; for example code 1, extra 2 and msg "x" give
                    // "===IGCObsVideoPlayerAliView=== .onError  1    2   x".
                    playErrorSource.onNext("$TAG .onError  $code    $extra   $msg")
                    playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.ERROR)
                }
            })

            // Only logs; STOPPED is emitted by stop() itself before it asks the player to stop.
            setOnStoppedListner(object : IAliyunVodPlayer.OnStoppedListener {
                override fun onStopped() {
                    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15414, arrayOfNulls(0), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG .onStopped ")
                }
            })

            // Quality results are only logged; changeVideoQuality does not go through this path
            // but restarts playback with a new source through setVideoData and start.
            setOnChangeQualityListener(object : IAliyunVodPlayer.OnChangeQualityListener {
                override fun onChangeQualitySuccess(finalQuality: String) {
                    if (PatchProxy.proxy(arrayOf(finalQuality), this, changeQuickRedirect, false, 15415, arrayOf(String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG.onChangeQualitySuccess   $finalQuality  ")
                }

                override fun onChangeQualityFail(code: Int, msg: String) {
                    if (PatchProxy.proxy(arrayOf(Integer.valueOf(code), msg), this, changeQuickRedirect, false, 15416, arrayOf(Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG.onChangeQualityFail  $code    $msg")
                }
            })


            // Only logs; no status is emitted when the player reports a circle start.
            setOnCircleStartListener(object : IAliyunVodPlayer.OnCircleStartListener {
                override fun onCircleStart() {
                    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15417, arrayOfNulls(0), Void.TYPE).isSupported) {
                        return
                    }
                    LiveLogUtils.log("$TAG.onCircleStart  ")
                }
            })

            setMaxBufferDuration(10000)
            setOnSeekCompleteListener(object : IAliyunVodPlayer.OnSeekCompleteListener {
                override fun onSeekComplete() {
                    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15418, arrayOfNulls(0), Void.TYPE).isSupported) {
                        return
                    }
                    // A finished seek is handled like the first frame: the same PREPARED then
                    // STARTED pair is emitted and the overlay is hidden.
                    playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.PREPARED)
                    playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.STARTED)
                    mvideoHolderView?.visibility = View.GONE
                }
            })

            setOnCompletionListener(object : IAliyunVodPlayer.OnCompletionListener {
                override fun onCompletion() {
                    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15419, arrayOfNulls(0), Void.TYPE).isSupported) {
                        return
                    }
                    // The overlay is not made visible again on completion; only start shows it.
                    playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.COMPLETED)
                }
            })


        }
        // Both click handlers report which view was tapped through playClickSource; the
        // AutoPointHelper call comes first and SensorsDataAutoTrackHelper.trackViewOnClick runs on
        // both branches, so click tracking happens whether or not the PatchProxy branch returns
        // early.
        mSurfaceView?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 15420, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                playClickSource.onNext("mSurfaceView")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        mvideoHolderView?.setOnClickListener(object : View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 15421, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                playClickSource.onNext("mVideoHolderView")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    override fun playPanelEnable(enable: Boolean) {
    }

    /**
     * Only stores the model; nothing is loaded until start reads it.
     */
    override fun setVideoData(data: VideoInfoModel) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 15404, arrayOf(VideoInfoModel::class.java), Void.TYPE).isSupported) {
            return
        }
        videoInfoModel = data
    }

    /**
     * 开始播放(已有videoModel)
     */
    override fun start() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15395, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Auto-play and the scaling mode are set on each start, before the source is prepared.
        mAliyunVodPlayer?.setAutoPlay(true)
        mAliyunVodPlayer?.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        // Shown before preparing, so it covers the surface until onFirstFrameStart or
        // onSeekComplete hides it; with no model it stays visible.
        mvideoHolderView?.visibility = View.VISIBLE
        // Copied to a local val because a mutable property can't be smart-cast; the null check and
        // the url read then use the same snapshot.
        val videoInfoModel: VideoInfoModel? = this.videoInfoModel
        if (videoInfoModel != null) {
            val builder = AliyunLocalSource.AliyunLocalSourceBuilder()
            builder.setSource(videoInfoModel.url)
            val localSource = builder.build()
            // prepareAsync is handed the source built from the url, then start is called right
            // after it.
            mAliyunVodPlayer?.prepareAsync(localSource)
            mAliyunVodPlayer?.start()
        }
    }

    /**
     * 停止播放
     */
    override fun stop() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15396, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // STOPPED is emitted before the player call, so subscribers receive it even when the
        // player field is null.
        playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.STOPPED)
        mAliyunVodPlayer?.stop()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15397, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // PAUSED is emitted before the player call, in the same order as stop().
        playStatusSource.onNext(IGCObsVideoPlayerView.IGCPlayStatus.PAUSED)
        mAliyunVodPlayer?.pause()
    }

    /**
     * 设置播放速度
     */
    override fun setplaySpeed(speed: Float) {
        if (PatchProxy.proxy(arrayOf(java.lang.Float.valueOf(speed)), this, changeQuickRedirect, false, 15398, arrayOf(java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The speed is passed through unchanged; no range is checked here.
        mAliyunVodPlayer?.setPlaySpeed(speed)
    }

    override fun enableCache(enable: Boolean) {
    }

    override fun isPlaying(): Boolean {
        val status = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15399, arrayOfNulls(0), java.lang.Boolean.TYPE)
        return if (status.isSupported) {
            // Derived from getPlayerState, so it is true only when the player's own state maps to
            // STARTED; emissions on playStatusSource do not affect it.
            status.result as Boolean
        } else getPlayerState() === IGCObsVideoPlayerView.IGCPlayStatus.STARTED
    }

    override fun setVolum(volum: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(volum)), this, changeQuickRedirect, false, 15400, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (null != mAliyunVodPlayer) {
            mAliyunVodPlayer?.setVolume(volum)
        }
    }

    override fun setMuteMode(mute: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (mute) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 15401, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        mAliyunVodPlayer?.setMuteMode(mute)
    }

    override fun setVideoScalingMode(mode: IGCVideoPlayerView.IGCVideoScaleMode) {
        if (PatchProxy.proxy(arrayOf(mode), this, changeQuickRedirect, false, 15402, arrayOf(IGCVideoPlayerView.IGCVideoScaleMode::class.java), Void.TYPE).isSupported) {
            return
        }
        mAliyunVodPlayer?.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)

    }

    override fun setScreenBrightness(bright: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(bright)), this, changeQuickRedirect, false, 15403, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The brightness value is forwarded unchanged, with no range check here.
        mAliyunVodPlayer?.setScreenBrightness(bright)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15405, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Stop, then release, on detach. Any exception is swallowed so detach always finishes. The
        // player field is not cleared, so later calls reach the released instance until the view
        // is attached again and a new player is created.
        try {
            mAliyunVodPlayer?.stop()
            mAliyunVodPlayer?.release()
            mPlayerReleased = true
            mSurfaceView = null
        } catch (e: Exception) {
        }

    }

    /**
     * The first attach after initView builds nothing because the flag is still false; a rebuilt
     * player is not given a display here and gets one only through a later surfaceCreated
     * callback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mPlayerReleased) {
            mPlayerReleased = false
            mAliyunVodPlayer = AliyunVodPlayer(context)
            mAliyunVodPlayer?.disableNativeLog()
            // Registers the callbacks on the new player and emits IDLE again before any playback.
            initListerner()
        }
    }

    /**
     * 获取播放器state状态
     */
    override fun getPlayerState(): IGCObsVideoPlayerView.IGCPlayStatus {
        val redirect = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15406, arrayOfNulls(0), IGCObsVideoPlayerView.IGCPlayStatus::class.java)
        if (redirect.isSupported) {
            return redirect.result as IGCObsVideoPlayerView.IGCPlayStatus
        }
        // Stays IDLE when the player is null, its state is null or unlisted, or reading the state
        // throws.
        var iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.IDLE
        try {
            if (null != mAliyunVodPlayer) {
                val state: IAliyunVodPlayer.PlayerState? = mAliyunVodPlayer?.playerState
                // Each Aliyun state maps to the same-named status; for example Paused gives PAUSED
                // and SeekLive gives SEEKLIVE.
                when (state) {
                    IAliyunVodPlayer.PlayerState.Idle -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.IDLE
                    IAliyunVodPlayer.PlayerState.Prepared -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.PREPARED
                    IAliyunVodPlayer.PlayerState.Started -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.STARTED
                    IAliyunVodPlayer.PlayerState.Paused -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.PAUSED
                    IAliyunVodPlayer.PlayerState.Stopped -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.STOPPED
                    IAliyunVodPlayer.PlayerState.Completed -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.COMPLETED
                    IAliyunVodPlayer.PlayerState.Released -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.RELEASED
                    IAliyunVodPlayer.PlayerState.ChangeQuality -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.ChangeQuality
                    IAliyunVodPlayer.PlayerState.Replay -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.REPLAY
                    IAliyunVodPlayer.PlayerState.Error -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.ERROR
                    IAliyunVodPlayer.PlayerState.SeekLive -> iGCPlayStatus = IGCObsVideoPlayerView.IGCPlayStatus.SEEKLIVE
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
        }

        return iGCPlayStatus
    }


    /**
     * Replaces the stored model and runs start, which prepares the new url from scratch; no
     * playback position is carried over in this code.
     */
    override fun changeVideoQuality(data: VideoInfoModel) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 15407, arrayOf(VideoInfoModel::class.java), Void.TYPE).isSupported) {
            return
        }
        setVideoData(data)
        start()
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 15408, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Unlike pause and stop, no status is emitted here; the status changes only through the
        // player's own callbacks.
        mAliyunVodPlayer?.resume()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
