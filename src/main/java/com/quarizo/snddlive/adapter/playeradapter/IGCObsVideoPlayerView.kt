/*
 * Abstract RelativeLayout base for a player view without seeking. Subclasses implement the
 * playback, display and audio controls, and report back through three PublishProcessors for
 * status, clicks and errors. Every constructor leads into the three-argument one, which calls
 * initView() once those processors exist.
 */
package com.quarizo.snddlive.adapter.playeradapter

import android.content.Context
import android.support.annotation.Keep
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.quarizo.snddlive.model.video.VideoInfoModel
import io.reactivex.processors.PublishProcessor

abstract class IGCObsVideoPlayerView : RelativeLayout {

    @Keep
    enum class IGCPlayStatus {
        IDLE, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, RELEASED, ChangeQuality, REPLAY, ERROR, SEEKLIVE
    }

    abstract fun changeVideoQuality(quanlity: VideoInfoModel)
    abstract fun start()
    abstract fun pause()
    abstract fun resume()
    abstract fun setScreenBrightness(bright: Int)
    abstract fun setVolum(volum: Int)
    abstract fun setplaySpeed(speed: Float)
    abstract fun setVideoData(data: VideoInfoModel)
    abstract fun isPlaying(): Boolean
    abstract fun setVideoScalingMode(mode: IGCVideoPlayerView.IGCVideoScaleMode)
    abstract fun playPanelEnable(enable: Boolean)
    abstract fun enableCache(enable: Boolean)
    abstract fun setMuteMode(mute: Boolean)
    abstract fun stop()
    abstract fun initView()
    abstract fun getPlayerState(): IGCPlayStatus

    val playStatusSource: PublishProcessor<IGCPlayStatus> = PublishProcessor.create()
    val playClickSource = PublishProcessor.create<String>()
    val playErrorSource = PublishProcessor.create<String>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This runs before subclass property initializers, so an override must not rely on the
        // subclass's own fields.
        initView()
    }
}
