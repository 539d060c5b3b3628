/*
 * Plays one video whose path comes from the "params_content" intent extra, with a progress bar
 * below it that tracks the player's state. onCreate runs the steps in order: it inits the player
 * and checks the path, sets the shared IGCConstants volumes from the system music volume, starts
 * preAliView, and only then builds the bottom bar. A missing or empty path shows a toast and
 * finishes the screen. Stopping the player is tied to finish().
 */
package com.quarizo.exercises.subjective.view.videoplay

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import com.alivc.player.AliVcMediaPlayer
import com.quarizo.exercises.R
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.quarizo.exercises.widgets.videoplayer.VideoPreViewBottom
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.model.video.VideoType
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.rx.RxSubscribeHelper
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_exercise_subjective_video_pre.*

@RouteNode(path = "/go/subjective/videoplay", desc = "用于作业列表中，视频预览界面")
class SubjectiveVideoPreActivity : LiveDataBaseActivity() {

    // Created in initBottomBar and kept here for the life of the screen.
    private var bottomView: VideoPreViewBottom? = null

    override fun showMiniBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.quarizo.exercises.R.layout.activity_exercise_subjective_video_pre)
        removeToolbar()
        initStatusAndNavigationBar(0, null)
        // This must run before initBottomBar, so playback starts before the bar subscribes. If
        // finish() is called in here, onCreate still goes on to build the bar.
        disposeAll()
        initBottomBar()
    }

    /**
     * 初始化播放资源
     */
    private fun disposeAll() {
        // The player library is set up before any playback is tried.
        AliVcMediaPlayer.init(this)
        if (intent.hasExtra("params_content")) {
            intent.getStringExtra("params_content").let {
                // TextUtils.isEmpty treats both a null extra and "" as an invalid path.
                if (TextUtils.isEmpty(it)) {
                    ToastUtil.showToast("非法的视频路径，请稍后重试")
                    finish()
                } else {
                    initVolumeAndPlay(it)
                }
            }
        } else {
            ToastUtil.showToast("非法的视频路径，请稍后重试")
            finish()
        }
    }

    /**
     * 播放视频
     */
    private fun playVideo(path: String) {
        // Only the path and VideoType.URL carry data; the other fields are fixed values.
        VideoInfoModel("-1", "", "", path, "", false, 0L, 0, 0L, 0L, VideoType.URL, 0).let { m ->
            preAliView?.run {
                videoInfoModel = m
                setVideoScalingMode(IGCVideoPlayerView.IGCVideoScaleMode.SCALE_TO_FIT)
                start()
                // Any emission from playClickSource closes the screen, and errors are ignored.
                playClickSource?.run {
                    addDispose(subscribe({
                        finish()
                    }) {
                        //ignore
                    })
                }
            }
        }
    }

    /**
     * 初始化PlayerBootomBar
     */
    private fun initBottomBar() {
        bottomView = VideoPreViewBottom(this).apply {
            setPlayerView(preAliView)
            // The emitted value is discarded; isPlaying() is read back from the view each time.
            addDispose(RxSubscribeHelper.subscribe(preAliView.playStatusSource) { _ ->
                setIsPlaying(preAliView.isPlaying())
            })
            addDispose(RxSubscribeHelper.subscribe(preAliView.currentPositionSource) {
                // The total duration is set again on every position tick.
                setDuration(preAliView.totalDuration())
                setCurrentPosition(it)
            })

            preVideoContaineProgress.addView(this)
        }
    }

    /**
     * 初始化Volume并播放
     */
    private fun initVolumeAndPlay(path: String) {
        try {
            (AppDelegate.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.let {
                // Multiplying by 1.0f avoids integer division. For example, 3 of 15 gives 20,
                // while 3/15 would give 0.
                var currentVolume = (it.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f / it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100
                IGCConstants.volume = currentVolume.toInt()
                IGCConstants.videoVolume = currentVolume.toInt()
                IGCConstants.audioVolume = currentVolume.toInt()
                IGCConstants.muteMode = false
                // Any value below 50, such as 20, is raised to 50 for all three volumes.
                if (IGCConstants.volume < 50) {
                    IGCConstants.volume = 50
                    IGCConstants.videoVolume = IGCConstants.volume
                    IGCConstants.audioVolume = IGCConstants.volume
                }
                // Playback starts only when AudioManager is non-null.
                playVideo(path)
            }
        } catch (e: Exception) {
            // Any exception is printed and playback is not started.
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        // The player is stopped on every finish(), including a click on the video.
        preAliView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared audio player state tied to this screen.
        AudioPlayerUtil.release(this)
    }

}
