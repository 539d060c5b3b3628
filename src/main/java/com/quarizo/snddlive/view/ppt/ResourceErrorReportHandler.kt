/*
 * Forwards resource load errors reported by the web page to the live log reporting service and
 * ignores messages not named IGCConstants.loadError.
 */
package com.quarizo.snddlive.view.ppt

import com.quarizo.snddlive.report.ReportPPT
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.Gson

class ResourceErrorReportHandler:AbsJsHandler {
    override fun getKey(): String {
        return IGCConstants.loadError
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if(params != null &&
            IGCConstants.loadError == params.name){
            // A new ReportPPT service is created for each message. The params are serialized with
            // a new Gson into a JSON string for loadResourceError, and nothing is sent back to the
            // page.
            val service = ReporterLiveLogBase.create(ReportPPT::class.java)
            val json = Gson().toJson(params.params)
            service.loadResourceError(json)
        }
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun destroy() {
    }

}
