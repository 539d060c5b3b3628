/*
 * Reports the audio player's current track id and play state to the web page. When a
 * checkMusicState message arrives, it reads the AudioPlayerManager singleton and sends a
 * serialized CheckMusicStateBean through native2Js under the checkMusicStateCallBack key, unlike
 * the handlers that reply via nativeCallBack.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.text.TextUtils
import com.quarizo.juvenile.business.h5.model.bean.CheckMusicStateBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.viewmodel.AbsJsHandler

/**
 * 查询当前音频的id和播放状态并回传给h5
 */
class CheckMusicStateHandler : AbsJsHandler {
    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {

    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (params != null && JsHandlerNames.checkMusicStateKey == params.name) {
            // Both values stay empty when there is no player instance, no current audio or an
            // empty audio id, so the page still gets a reply. Otherwise isPlaying is "1" or "0".
            var audioId = ""
            var isPlaying = ""
            if (AudioPlayerManager.getInstance() != null && AudioPlayerManager.getInstance().currentAudio != null) {
                if (!TextUtils.isEmpty(AudioPlayerManager.getInstance().currentAudio!!.strAudioId)) {
                    audioId = AudioPlayerManager.getInstance().currentAudio!!.strAudioId
                    isPlaying = if (AudioPlayerManager.getInstance().isPlaying()) "1" else "0"
                }
            }
            jsHandlerCallBack.native2Js(
                JsHandlerNames.checkMusicStateCallBackKey,
                GsonHolder.gson.toJson(CheckMusicStateBean(audioId, isPlaying)),
                ""
            )
        }
    }

    override fun getKey(): String {
        return JsHandlerNames.checkMusicStateKey
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun destroy() {

    }
}
