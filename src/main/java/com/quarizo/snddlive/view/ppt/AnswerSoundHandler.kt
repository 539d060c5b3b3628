/*
 * Plays a feedback sound when the web page sends a message named IGCConstants.lyPlayMusic, the
 * same name getKey returns. jsHandler parses the message params into a PPTAnswerEndBean and picks
 * the audio file from its type. The init, event and destroy hooks do nothing.
 */
package com.quarizo.snddlive.view.ppt

import com.quarizo.libanswer.utils.PlayAudio
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.drasazo.creator.AppDelegate

class AnswerSoundHandler : AbsJsHandler{

    constructor()

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {

    }
    override fun getKey(): String {
        return IGCConstants.lyPlayMusic
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (params != null && params.params != null && params.name == IGCConstants.lyPlayMusic) {
            try {
                val endBean = JsMessageUtil.parse(params.params,
                    PPTAnswerEndBean::class.java)
                if(endBean != null){
                    // Type "1" plays answer_right.mp3 and "2" plays answer_fail.mp3. Any other
                    // type or a null bean plays nothing, and any exception from parsing or playing
                    // is caught and ignored.
                    when(endBean.type){
                        "1"->{
                            PlayAudio.play("answer_right.mp3", AppDelegate.getContext(),null)

                        }
                        "2"->{
                            PlayAudio.play("answer_fail.mp3", AppDelegate.getContext(),null)
                        }
                    }
                }
            }catch (e:Exception){

            }
        }
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {

    }

    override fun destroy() {
    }

}
