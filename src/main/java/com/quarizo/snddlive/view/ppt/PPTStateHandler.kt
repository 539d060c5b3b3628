/*
 * Relays the web page's end-of-answering signal to native code. Each message named
 * IGCConstants.lyEndAnswerQuestion pushes false into a ReplayProcessor held in the companion
 * object.
 */
package com.quarizo.snddlive.view.ppt

import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.viewmodel.AbsJsHandler
import io.reactivex.processors.ReplayProcessor

class PPTStateHandler : AbsJsHandler{

    constructor()

    companion object{
        // As a ReplayProcessor it replays every value emitted so far to each new subscriber, and
        // all PPTStateHandler instances share it.
        private val stateProcessor = ReplayProcessor.create<Boolean>()
        fun getStateProcessor(): ReplayProcessor<Boolean> {
            return stateProcessor
        }
    }



    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {

    }
    override fun getKey(): String {
        return IGCConstants.lyEndAnswerQuestion
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (params != null &&params.name == IGCConstants.lyEndAnswerQuestion) {
            stateProcessor.onNext(false)
        }
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {

    }

    override fun destroy() {
    }

}
