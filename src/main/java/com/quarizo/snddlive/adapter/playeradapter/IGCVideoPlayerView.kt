/*
 * Abstract RelativeLayout base for a seekable video player. Subclasses implement playback,
 * seeking, quality, display and audio controls, and publish position, status, clicks and errors
 * through PublishProcessors. All constructors reach the three-argument one, which calls initView()
 * after those processors are initialized. The processors deliver only items emitted after a caller
 * subscribes.
 */
package com.quarizo.snddlive.adapter.playeradapter

import android.content.Context
import android.support.annotation.Keep
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.quarizo.snddlive.model.video.VideoInfoModel
import io.reactivex.processors.PublishProcessor

abstract class IGCVideoPlayerView : RelativeLayout {

    @Keep
    enum class IGCPlayStatus {
        IDLE, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, RELEASED, ChangeQuality, REPLAY, ERROR, SEEKLIVE
    }

    /**
     * These two scaling choices are also what IGCObsVideoPlayerView.setVideoScalingMode takes.
     */
    @Keep
    enum class IGCVideoScaleMode {
        SCALE_TO_FIT, SCALE_TO_CROPPING
    }

    abstract fun changeVideoQuality(quanlity: VideoInfoModel)
    abstract fun start()
    abstract fun pause()
    abstract fun resume()
    abstract fun seekTo(pos: Int)
    abstract fun replay()
    abstract fun setScreenBrightness(bright: Int)
    abstract fun setVolum(volum: Int)
    abstract fun setplaySpeed(speed: Float)
    abstract fun totalDuration(): Int
    abstract fun setVideoData(data: VideoInfoModel)
    abstract fun isPlaying(): Boolean
    abstract fun setVideoScalingMode(mode: IGCVideoScaleMode)
    abstract fun playPanelEnable(enable: Boolean)
    abstract fun enableCache(enable: Boolean)
    abstract fun setMuteMode(mute: Boolean)
    abstract fun stop()
    abstract fun getCurrentPosition(): Int
    abstract fun initView()
    abstract fun getPlayerState(): IGCPlayStatus
    abstract fun setMode(mode: Int)

    /**
     * Nothing here emits on it, so the position unit and timing depend on the subclass.
     */
    val currentPositionSource: PublishProcessor<Int> = PublishProcessor.create()
    val playStatusSource: PublishProcessor<IGCPlayStatus> = PublishProcessor.create()
    val playClickSource = PublishProcessor.create<String>()
    val playErrorSource = PublishProcessor.create<String>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Subclass properties are not yet initialized at this point, so initView() overrides may
        // use only base-class state.
        initView()
    }
}
