/*
 * Connects an H5 page to the shared player, in both directions. jsHandler accepts only messages
 * named with the media-control key and parses them into MediaControlBean. handleMediaControl then
 * either starts playback or pauses. initHandler must run first: it stores the callback and
 * registers playerListener. The listener's play, pause and stop events then report the current
 * audio id and play flag back to the page. destroy unregisters that listener.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.text.TextUtils
import com.quarizo.core.models.AudioEntity
import com.quarizo.juvenile.business.h5.model.bean.CheckMusicStateBean
import com.quarizo.juvenile.business.h5.model.bean.MediaControlBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.biz.bean.CommonModuleAudioWrapBean
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.AudioPlaylistFactory
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.drasazo.creator.AppDelegate

/**
 * 媒体控制
 *
 */

class MusicControlJsHandler : AbsJsHandler {

    companion object {

        private const val playMethod = "play"
        private const val pauseMethod = "pause"
    }

    /**
     * Set only in initHandler; while null, reportPlayState sends nothing because it calls
     * native2Js through a safe call.
     */
    private var callBack: JsHandlerCallBack? = null

    override fun getKey(): String {
        return JsHandlerNames.mediaControlKey
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
        this.callBack = jsHandlerCallBack
        PlayerManager.getInstance().addListener2(playerListener)
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {

    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        params?.let {
            if (JsHandlerNames.mediaControlKey == it.name) {
                handleMediaControl(JsMessageUtil.instance.parse(it.params, MediaControlBean::class.java))
                return
            }
        }
    }

    private fun handleMediaControl(mediaControlBean: MediaControlBean) {

        if (mediaControlBean.method == playMethod) {
            // dataForApp carries the audio list as JSON; an empty string gives a null bean, and
            // the method then returns without touching the player.
            val audioBean = if (TextUtils.isEmpty(mediaControlBean.dataForApp)) {
                null
            } else {
                GsonHolder.jsonHolder.gson.fromJson<CommonModuleAudioWrapBean>(mediaControlBean.dataForApp, CommonModuleAudioWrapBean::class.java)
            }
            if (audioBean == null || audioBean.list == null) {
                return
            }

            // The same index selects the entry to compare here and is later passed to skipToPlay2,
            // so the queue position matches the chosen item.
            val index = audioBean.defaultSelectIndex
            val selectAudio = audioBean.list[index] as AudioEntity
            val audioId = selectAudio.strAudioId
            // If the chosen audio is already current, playback only resumes and the existing queue
            // and position are kept; otherwise the queue is replaced.
            if (audioId == PlayerManager.getInstance().currentAudioId) {
                PlayerManager.getInstance().play2()
            } else {
                // 播放新队列
                val playlist = AudioPlaylistFactory.fromAudioList(audioBean.list, audioBean.moduleTitle,
                        audioBean.modulePid, audioBean.audioType)
                // The playlist is saved before skipping, so the index refers to the new queue
                // rather than the old one.
                PlayerManager.getInstance().savePlaylist(playlist)
                PlayerManager.getInstance().skipToPlay2(audioBean.defaultSelectIndex)
                PlayerManager.getInstance().play2()
            }
            // A code of "1" also opens the player page, after playback has been started.
            if ("1" == mediaControlBean.code) {
                RouterHelper.openRoute(AppDelegate.getContext(), "juvenile.dedao.app", "/go/player")
            }
        } else if (mediaControlBean.method == pauseMethod && PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().pause2()
        }

    }

    private fun reportPlayState(back: JsHandlerCallBack?) {
        //是否正在播放中
        var audioId = ""
        // Both values stay empty when nothing is loaded or the id is empty; for example, audio
        // "a1" loaded but paused reports ("a1", "0").
        var isPlay: String = ""
        if (PlayerManager.getInstance() != null && PlayerManager.getInstance().currentPlayingAudio != null) {
            val frequencyEntity = PlayerManager.getInstance().currentPlayingAudio!!
            if (!TextUtils.isEmpty(frequencyEntity.strAudioId)) {
                audioId = frequencyEntity.strAudioId
                isPlay = if (PlayerManager.getInstance().isPlaying2()) {
                    "1"
                } else "0"
            }
        }
        back?.native2Js(JsHandlerNames.checkMusicStateCallBackKey,
                GsonHolder.jsonHolder.gson.toJson(CheckMusicStateBean(audioId, isPlay)), "")
    }

    private val playerListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        // Completion sends no report to the page; only play, pause, isPlay and stop do.
        override fun onCompletion(duration: Int) {
            super.onCompletion(duration)
        }

        override fun onPlay() {
            super.onPlay()
            //通知H5
            reportPlayState(callBack)
        }

        override fun onPause() {
            super.onPause()
            //通知H5
            reportPlayState(callBack)
        }

        // This runs alongside onPlay and onPause, so the page can receive the same state more than
        // once.
        override fun isPlay(isPlayed: Boolean) {
            super.isPlay(isPlayed)
            //通知H5
            reportPlayState(callBack)
        }

        override fun onStop() {
            super.onStop()
            //通知H5
            reportPlayState(callBack)
        }
    }

    override fun destroy() {
        // Removes the listener added in initHandler; callBack is left as it is.
        PlayerManager.getInstance().removeListener2(playerListener)
    }

}
