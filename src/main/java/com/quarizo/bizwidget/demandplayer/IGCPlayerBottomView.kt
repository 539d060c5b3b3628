/*
 * A bottom control bar for a video player: it inflates its layout, wires the play/pause, seek bar,
 * full-screen and definition controls, and shows the current time, total duration and progress. A
 * play click either acts on the attached IGCVideoPlayerAliView directly or, when the listener
 * reports screen mode, is only pushed out through a PublishProcessor for outside subscribers. The
 * full-screen and definition buttons always just emit on their processors. setPlayerView must be
 * called before play clicks have any effect, and setDuration should come before setCurrentPosition
 * so the percentage uses the right total.
 */
package com.quarizo.bizwidget.demandplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.quarizo.ViewClickHelper
import com.quarizo.bizwidget.demandplayer.listener.IGCPlayerListener
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbizwidget.R
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.config.VideoQuanlity
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import io.reactivex.processors.PublishProcessor

/**
 * 视频下面的操作条
 */
class IGCPlayerBottomView : FrameLayout {
    /**
     * Stays null until setPlayerView is called, so play clicks are ignored until then.
     */
    internal var playView: IGCVideoPlayerAliView? = null
    /**
     * Read by updateVideoPosition as the divisor for the progress percentage; zero keeps the bar
     * at 0.
     */
    internal var totalDuration: Int = 0
    private var curPosition: Int = 0
    private var playerListener: IGCPlayerListener? = null

    /**
     * Each processor only delivers events to subscribers attached at the time of the click;
     * earlier clicks are not replayed.
     */
    var fullScreenProcessor: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()
    var definitProcessor: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()
    var playClickProcessor: PublishProcessor<String> = PublishProcessor.create<String>()
    var seekClickProcessor: PublishProcessor<Int> = PublishProcessor.create<Int>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added explicitly, so the layout becomes this
        // frame's single child.
        addView(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_player_bottom_view, this, false))
        // The full-screen button starts visible until setOrientation decides otherwise.
        setPlayerFullScreenVisible(true)
        initListener()
    }


    fun setPlayerView(playView: IGCVideoPlayerAliView?, playerListener: IGCPlayerListener) {
        this.playView = playView
        this.playerListener = playerListener
    }


    private fun initListener() {
        //点击暂停/开始
        val view = findViewById<ImageView>(R.id.ivPlayer)
        ViewClickHelper.setOnClick(view, callback = {
            playView?.let { playView ->
                operateScreenAndNormal(
                        {
                            // In screen mode the player is not touched here; subscribers receive
                            // the "playerClick" string and handle playback themselves.
                            playClickProcessor.onNext("playerClick")
                        }, {
                    if (playView.isPlaying()) {
                        playView.pause()
                    } else {
                        // A finished video is restarted with replay, because resume would not
                        // restart it.
                        if (playView.getPlayerState() == IGCVideoPlayerView.IGCPlayStatus.COMPLETED) {
                            playView.replay()
                        } else {
                            playView.resume()
                        }
                    }
                    // The icon is set from the player's state after the call, not from the branch
                    // taken.
                    setIsPlaying(playView.isPlaying())
                })

            }
        })

        //seek更新进度
        findViewById<SeekBar>(R.id.sbPlayerPregress).setOnSeekBarChangeListener(ProgressSeekBarListener(this))

        //全屏按钮
        val fullScreenButton = findViewById<ImageView>(R.id.ivPlayerFullScreen)
        // Only emits true; the actual orientation change is left to subscribers.
        ViewClickHelper.setOnClick(fullScreenButton, callback = {
            fullScreenProcessor.onNext(true)
        })

        //清晰度按钮
        findViewById<TextView>(R.id.tvProgressDefinition).setOnClickListener {
            definitProcessor.onNext(true)
        }
    }


    /**
     * 更新时间进度
     */
    fun setCurrentPosition(position: Int) {
        this.curPosition = position
        // Refreshes both time labels and the bar each time a position arrives.
        updateVideoPosition()
    }

    fun setDuration(duration: Int) {
        // Does not redraw anything; the new total shows up on the next setCurrentPosition.
        totalDuration = duration
    }

    fun setQuanlity(quanlity: VideoQuanlity) {
        val defineStr = when (quanlity) {
            VideoQuanlity.LOW -> IGCConstants.qualityShortFirst
            VideoQuanlity.MID -> IGCConstants.qualityShortSecond
            VideoQuanlity.HIGH -> IGCConstants.qualityShortThird
        }
        val view = findViewById<TextView>(R.id.tvProgressDefinition)
        view.text = defineStr
    }

    /**
     * 是否展示全屏按钮
     */
    fun setPlayerFullScreenVisible(isShow: Boolean) {
        val fullScreenButton = findViewById<ImageView>(R.id.ivPlayerFullScreen)
        fullScreenButton.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 是否展示清晰度按钮
     */
    fun setDenifitionVisible(isShow: Boolean) {
        val view = findViewById<TextView>(R.id.tvProgressDefinition)
        view.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 根据横竖屏设置样式
     */
    fun setOrientation(orientation: Int) {
        // Landscape shows only the full-screen button, portrait only the definition label, and any
        // other orientation value hides both.
        setPlayerFullScreenVisible(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        setDenifitionVisible(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    fun setIsPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            // Safe call, so a missing view is skipped instead of throwing.
            findViewById<ImageView>(R.id.ivPlayer)?.setImageResource(R.mipmap.ic_video_player_btn_pause)
        } else {
            findViewById<ImageView>(R.id.ivPlayer)?.setImageResource(R.mipmap.ic_video_player_btn_play)
        }
    }

    /**
     * 显示底部按钮bar
     */
    fun setButtomVisible(isShow: Boolean) {
        this.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 更新进度条
     */
    private fun updateVideoPosition() {
        val duration = FormatUtils.formatDurationHmsCompact(totalDuration)
        val currentPos = FormatUtils.formatDurationHmsCompact(curPosition)

        findViewById<TextView>(R.id.tvPlayerCurrentPos).text = currentPos
        findViewById<TextView>(R.id.tvPlayerDuration).text = duration

        // Integer percentage, multiplied before dividing so short positions aren't truncated to 0:
        // position 30 with duration 120 gives 30 * 100 / 120 = 25.
        val progress = if (totalDuration != 0) curPosition * 100 / totalDuration else 0
        findViewById<SeekBar>(R.id.sbPlayerPregress).progress = progress
    }

    /**
     * 全屏和普通操作
     */
    internal fun operateScreenAndNormal(screenOperate: () -> Unit, normalOperate: () -> Unit) {
        // With no listener set, the normal branch runs.
        if (playerListener != null && playerListener!!.isScreen()) {
            screenOperate.invoke()
        } else {
            normalOperate.invoke()
        }
    }

}
