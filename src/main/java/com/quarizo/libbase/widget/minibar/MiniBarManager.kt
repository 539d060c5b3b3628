/*
 * Holds one MiniBar view for the whole process, built on the application context, and fills it
 * with either an audio or a video content view. The bar is moved into each new foreground
 * activity's content view, tracked by the activity's identity hash. miniBarState, held through
 * PreferenceProperty, records the last kind shown (1 none, 2 audio, 3 video), so restoreMiniBar
 * can rebuild it at start. Video restore also needs a bean from VideoBeanCache. currentMiniBarView
 * keeps repeated show calls from re-adding the same content.
 */
package com.quarizo.libbase.widget.minibar

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.utils.PreferenceProperty
import com.quarizo.libbase.widget.minibar.audio.AudioMiniBar
import com.quarizo.libbase.widget.minibar.video.VideoBean
import com.quarizo.libbase.widget.minibar.video.VideoBeanCache
import com.quarizo.libbase.widget.minibar.video.VideoMiniBar
import com.quarizo.utils.dp
import com.drasazo.creator.AppDelegate

/**
 * The suppression covers the views this object keeps; they are created with the application
 * context, not an activity.
 */
@SuppressLint("StaticFieldLeak")
object MiniBarManager {

    /**
     * Called once at app start (MainActivity): brings back the bar of the last session.
     */
    @JvmStatic
    fun init() {
        restoreMiniBar()
    }

    /**
     * For callers written against a singleton accessor.
     */
    @JvmStatic
    fun getInstance(): MiniBarManager = this

    @JvmStatic
    fun showCurrentAudio() {
        // Reads index 0 of audioList, so an empty playlist throws IndexOutOfBoundsException here.
        val currentPlayInfo = PlayerManager.getInstance().playlist2.audioList[0]
        val audioMiniBarContent = getAudioMiniBarContent()
        audioMiniBarContent.setMiniBarAudioInfo(currentPlayInfo)
        showAudioMiniBar()
    }

    /**
     * 显示音频迷你条，如果条数已经添加，则不重复添加
     */
    @JvmStatic
    fun showAudioMiniBar() {
        // Content is replaced only when switching kind. The video cache is cleared so a later
        // restore with state 2 never reaches the video branch.
        if (currentMiniBarView !is AudioMiniBar) {
            getMiniBar().removeAllViews()
            getMiniBar().addView(getAudioMiniBarContent())
            VideoBeanCache.clear()//如果之前有再播视频清除视频的缓存miniBar恢复后显示音频的MiniBar
            miniBarState =
                2 //miniBar的恢复需要确定是哪一个miniBar，此处确定是哪一个
        }
        // Runs even when audio is already showing, so every call re-shows the bar after 800 ms.
        getMiniBar().postDelayed({ showMiniBar() }, 800)
        currentMiniBarView = getAudioMiniBarContent()
    }

    @JvmStatic
    fun showVideoMiniBar(videoBean: VideoBean) {
        // Unlike the audio path, this does not clear any cache. setData runs on every call, so an
        // already shown video bar just gets new data.
        if (currentMiniBarView !is VideoMiniBar) {
            getMiniBar().removeAllViews()
            getMiniBar().addView(getVideoMiniBarContent())
            miniBarState =
                3 //miniBar的恢复需要确定是哪一个miniBar，此处确定是哪一个
        }
        showMiniBar()
        //防止重复添加
        currentMiniBarView = getVideoMiniBarContent()
        getVideoMiniBarContent().setData(videoBean)
    }

    /**
     * 隐藏
     */
    fun hideMiniBar() {
        getMiniBar().remove()
        // Clearing this makes the next show call re-add its content.
        currentMiniBarView = null
        miniBarState = 1//miniBar的恢复需要确定是哪一个miniBar，此处确定是哪一个
        /*
         * 清空视频暂存
         */
        VideoBeanCache.clear()
    }

    @JvmStatic
    fun attachIfActivityChanged(activity: Activity, activityChanged: Boolean, addMargin: Int) {
        // Example: activity A (hash 123) attached; a later call with A returns at the identity
        // check, and a call with B moves the bar. A null id, as on first attach, always attaches.
        if (!activityChanged) return
        val currentId = currentActivityId
        val activityId = activity.identityHashOf()
        if (currentId != null) {
            if (currentId == activityId) {
                /*最前面的activity没有发生改变，忽略*/
                return
            }
        }
        attachMiniBarTo(activity, addMargin)
    }

    @JvmStatic
    fun updateBottomMargin(addMargin: Int) {
        // getLayoutParams returns one shared instance, so this mutates it in place. addMargin is
        // in dp; the margin is addMargin.dp.
        getMiniBar().layoutParams = createLayoutParams(addMargin)
    }

    @JvmStatic
    fun showMiniBar() {
        getMiniBar().show()
    }

    @JvmStatic
    fun hideMiniBarView() {
        getMiniBar().hide()
    }


    /**
     * 恢复
     */
    @JvmStatic
    fun restoreMiniBar() {
        //初始化AudioMiniBar的事件
        getAudioMiniBarContent().initListener()
        //恢复上次播放的音频miniBar
        getAudioMiniBarContent().initLastPlayAudio()
        // State 1 or any unknown value shows nothing. State 3 with no cached bean returns without
        // a bar.
        when (miniBarState) {
            2 -> showAudioMiniBar()
            3 -> {
                val videoBeanCache = VideoBeanCache.getVideoBean() ?: return
                showVideoMiniBar(videoBeanCache)
            }
        }
    }

    private fun attachMiniBarTo(activity: Activity, addMargin: Int) {
        // A View can have only one parent, and addContentView would throw IllegalStateException
        // otherwise, so the bar is detached first.
        if (getMiniBar().parent == null) {
            addMiniBarToActivity(activity, addMargin)
        } else {
            removeFromParent()
            addMiniBarToActivity(activity, addMargin)
        }
        currentActivityId = activity.identityHashOf()
    }

    private fun createLayoutParams(addMargin: Int): FrameLayout.LayoutParams {
        return getLayoutParams().apply {
            bottomMargin = addMargin.dp
        }
    }

    private fun addMiniBarToActivity(activity: Activity, addMargin: Int) {
        activity.addContentView(getMiniBar(), createLayoutParams(addMargin))
    }

    private fun removeFromParent() {
        (getMiniBar().parent as? ViewGroup)?.removeView(getMiniBar())
        // Reset to the new activity at the end of attachMiniBarTo.
        currentActivityId = null
    }

    private fun Any.identityHashOf(): Int {
        // Identity hash separates activity instances even when equals or hashCode are overridden.
        return System.identityHashCode(this)
    }


    private var currentMiniBarView: View? = null
    private var currentActivityId: Int? = null

    // 1: 无, 2: 音频, 3: 视频
    internal var miniBarState: Int by PreferenceProperty("MINIBAR", "MINIBAR_STATE", 1)

    private fun getMiniBar() = miniBarLazy.value
    private val miniBarLazy = lazy {
        MiniBar(AppDelegate.getApplicationContext())
    }
    private fun getAudioMiniBarContent() = audioMiniBarContentLazy.value
    private val audioMiniBarContentLazy = lazy {
        // Passes callbacks that let the content show or hide the bar through this object.
        AudioMiniBar(
            { showAudioMiniBar() },
            { hideMiniBar() }, AppDelegate.getApplicationContext()
        )
    }

    private fun getVideoMiniBarContent() = videoMiniBarContentLazy.value
    private val videoMiniBarContentLazy = lazy {
        VideoMiniBar({ hideMiniBar() }, AppDelegate.getApplicationContext())
    }

    private fun getLayoutParams() = layoutParamsLazy.value
    private val layoutParamsLazy = lazy {
        // Full width, wrapped height, pinned to the bottom of the content frame.
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
    }

}
