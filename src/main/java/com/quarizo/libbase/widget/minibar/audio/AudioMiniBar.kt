/*
 * Shows a compact audio bar that tracks the shared PlayerManager singleton: the current track's
 * icon, title, subtitle and progress, plus a play-state icon. Callers build it with the
 * addToMiniBar and closeMiniBar callbacks, then call initListener to set the click handlers and
 * register playerListener with the player. initLastPlayAudio can fill the bar from a playlist
 * stored as JSON in preferences. Player callbacks set the icon and progress, and network-change
 * events arrive over EventBus only while the view is attached. Progress for a newly shown track
 * comes from a Cache that playerListener refreshes with each playlist.
 */
package com.quarizo.libbase.widget.minibar.audio

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.util.AttributeSet
import android.widget.ImageView
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.R
import com.quarizo.libbase.event.NetWorkStateChangeEvent
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.playengine.service.operate.Cache
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportMiniBar
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.google.gson.Gson
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：音频小窗
 */
@SuppressLint("ViewConstructor")
class AudioMiniBar @JvmOverloads constructor(
        val addToMiniBar: () -> Unit,
        var closeMiniBar: () -> Unit,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * There are three display states, and setPlaySate maps each one to exactly one icon resource.
     */
    sealed class PlayState {
        object Preparing : PlayState()
        object Stopped : PlayState()
        object Playing : PlayState()
    }

    /**
     * Inflates the children into this view before anything else runs, because every findViewById
     * lookup in the other methods depends on them.
     */
    init {
        AutoPointInflater.inflateLayout(context, R.layout.minibar_audio, this)
    }

    private val constraintSet: ConstraintSet by lazy { ConstraintSet() }

    /**
     * Created on first use; currentPlaylist fills it, and setMiniBarAudioInfo reads each track's
     * stored progress percent from it.
     */
    private val cache: Cache by lazy { Cache() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is paired with the unregister in onDetachedFromWindow, so onNetConnectChange only
        // fires while the bar is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it may touch views. The icon is recomputed from isPlaying2
     * alone, giving Playing or Stopped but never Preparing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetConnectChange(event: NetWorkStateChangeEvent) {
        setPlaySate(if (PlayerManager.getInstance().isPlaying2) PlayState.Playing else PlayState.Stopped)
    }

    /**
     * 初始化上一次APP 退出前播放的音频
     */
    fun initLastPlayAudio() {
        val preferenceStore = PreferenceStore(context,"dd.juvenile.audio.speed")
        val playListStr = preferenceStore.getString("key_playlist")
        try {
            // The saved playlist is only restored when no player exists yet, so a live session is
            // not replaced. A parse error is caught below and printed, and the bar keeps its
            // current contents.
            if (PlayerManager.getInstance().player == null) {
                PlayerManager.getInstance().savePlaylist(Gson().fromJson(playListStr, Playlist::class.java))
            }
            // Fills the bar from whatever playlist the player holds at this point, whether it was
            // restored or already live.
            PlayerManager.getInstance().playlist?.audioEntity?.let {
                setMiniBarAudioInfo(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call sets the three click handlers again and calls registerMiniBarPlayListener again.
     */
    fun initListener() {
        val progressView = findViewById<MiniBarProgressView>(R.id.pvProgressView)
        // The progress view also acts as the play/pause button.
        progressView.setOnClickListener {
            doPlayAudio()
            Reporter.reporterFor(ReportMiniBar::class.java).clickAudioMiniBarPlay()
        }

        val ivClose = findViewById<ImageView>(R.id.ivAudioClose)
        ivClose.setOnClickListener {
            // Pauses before closeMiniBar so playback does not go on after the bar is dismissed.
            PlayerManager.getInstance().pause2()
            closeMiniBar()
            Reporter.reporterFor(ReportMiniBar::class.java).clickAudioMiniBarClose()
        }

        val group = findViewById<ConstraintLayout>(R.id.miniBarGroup)
        group.setOnClickListener {
            // Starts playback only when nothing is playing, so tapping the body never pauses a
            // playing track. It then opens the player page either way.
            if (!PlayerManager.getInstance().isPlaying2)
                doPlayAudio()
            RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
            Reporter.reporterFor(ReportMiniBar::class.java).clickAudioMiniBarJump()
        }
        registerMiniBarPlayListener()
    }

    private fun registerMiniBarPlayListener() {
        PlayerManager.getInstance().addListener2(playerListener)
    }

    /**
     * Preparing and play events also call addToMiniBar, so the bar is shown whenever playback
     * starts. Stop, completion and list end clear the progress, while pause and error keep it.
     */
    private val playerListener = object : PlayerListenerAdapter() {
        override fun currentPlaylist(playlist: Playlist?) {
            // Saves to the cache before updating the display, so setMiniBarAudioInfo reads
            // progress from this playlist.
            cache.savePlaylist(playlist)
            setMiniBarAudioInfo(playlist?.audioEntity)
        }

        override fun onPreparingStart() {
            addToMiniBar()
            setPlaySate(AudioMiniBar.PlayState.Preparing)
        }

        override fun onPlay() {
            addToMiniBar()
            setPlaySate(AudioMiniBar.PlayState.Playing)
        }

        override fun onPause() {
            setPlaySate(AudioMiniBar.PlayState.Stopped)
        }

        override fun onStop() {
            resetProgress()
            setPlaySate(AudioMiniBar.PlayState.Stopped)
        }

        override fun onError(errorCode: Int) {
            setPlaySate(AudioMiniBar.PlayState.Stopped)
        }

        override fun onCompletion(duration: Int) {
            resetProgress()
            setPlaySate(AudioMiniBar.PlayState.Stopped)
        }

        override fun onListEnd() {
            resetProgress()
            setPlaySate(AudioMiniBar.PlayState.Stopped)
        }

        override fun onProgress(isPlaying: Boolean, progress: Int, duration: Int, secondProgress: Int) {
            // Skips zero, negative or past-end values, which also avoids dividing by zero. For
            // example, progress 30000 of duration 120000 gives 25.0.
            if (progress > 0 && duration > 0 && progress <= duration) {
                val percent = (progress * 100f) / duration
                findViewById<MiniBarProgressView>(R.id.pvProgressView)?.setProgress(percent)
            }
        }
    }

    private fun doPlayAudio() {
        // Shows the preparing icon at once, and later player callbacks replace it. In the else
        // case nothing is called, so the icon stays on Preparing until another callback or network
        // event sets it.
        setPlaySate(PlayState.Preparing)
        // Pause, resume or start playback depending on the player's current state code
        when {
            PlayerManager.getInstance().isPlaying2 && PlayerManager.getInstance().playerState == 4 -> {
                PlayerManager.getInstance().pause2()
            }
            !PlayerManager.getInstance().isPlaying2 && PlayerManager.getInstance().playerState == 5 -> {
                PlayerManager.getInstance().resume()
            }
            !PlayerManager.getInstance().isPlaying2 && PlayerManager.getInstance().playerState == 10 -> {
                PlayerManager.getInstance().play2()
            }
            // Here only a false isPlaying2 leads to play2; otherwise nothing is called.
            PlayerManager.getInstance().playerState == -1 -> {
                if (!PlayerManager.getInstance().isPlaying2)
                    PlayerManager.getInstance().play2()
            }
            // Codes 0 to 3 all go to bufferingPause whatever isPlaying2 says.
            PlayerManager.getInstance().playerState == 2 -> {
                PlayerManager.getInstance().bufferingPause()
            }
            PlayerManager.getInstance().playerState == 1 -> {
                PlayerManager.getInstance().bufferingPause()
            }
            PlayerManager.getInstance().playerState == 3 -> {
                PlayerManager.getInstance().bufferingPause()
            }
            PlayerManager.getInstance().playerState == 0 -> {
                PlayerManager.getInstance().bufferingPause()
            }
            !PlayerManager.getInstance().isPlaying2 && PlayerManager.getInstance().playerState == 8 -> {
                PlayerManager.getInstance().play2()
            }
            else -> return
        }
    }

    /**
     * Returns early when the player has no playlist, the list is empty or the entity is null,
     * leaving the previous contents shown.
     */
    fun setMiniBarAudioInfo(currentAudioEntity: AudioEntity?) {
        val list = PlayerManager.getInstance().playlist?.audioList
        if (list == null || list.size == 0 || currentAudioEntity == null)
            return

        findViewById<DDCoreImageView>(R.id.ivAudioPic)?.apply {
            setImgUrlWithHolder(R.drawable.bg_corner_white, currentAudioEntity.audioIcon)
        }

        findViewById<IGCTextView>(R.id.tvAudioTitle)?.apply {
            // A null name or group title shows as empty text rather than leaving the old track's
            // text.
            text = currentAudioEntity.audioName ?: ""
        }

        findViewById<IGCTextView>(R.id.tvAudioSubTitle).apply {
            text = currentAudioEntity.groupTitle ?: ""
        }

        // Progress is restored from the cache using the entity's strAudioId.
        findViewById<MiniBarProgressView>(R.id.pvProgressView).setProgress(cache.getProgressPercent(currentAudioEntity.strAudioId))
    }

    private fun resetProgress() {
        this.findViewById<MiniBarProgressView>(R.id.pvProgressView)?.reset()
    }

    /**
     * Called from playerListener, doPlayAudio and onNetConnectChange, and whichever runs last sets
     * the icon. A missing icon view is skipped by the safe call.
     */
    fun setPlaySate(state: PlayState) {
        val imageView = findViewById<ImageView>(R.id.ivPlayerIcon)
        imageView?.setImageResource(
                when (state) {
                    PlayState.Preparing -> R.drawable.anim_minibar_rotate
                    PlayState.Playing -> R.drawable.minibar_audio_stop
                    PlayState.Stopped -> R.drawable.minibar_video_play
                }
        )
    }
}
