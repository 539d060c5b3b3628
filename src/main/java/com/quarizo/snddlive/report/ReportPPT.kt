/*
 * Declares PPT page events under the "ppt" event name, reported through ReporterLiveLogBase. They
 * cover load start, finish and failure, page jumps, and resource errors. Action strings differ
 * from some method names: loadStart records "startLoad" and loadError records "loadFail". Errors
 * go under the key "exception".
 */
package com.quarizo.snddlive.report

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "ppt")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportPPT {
    /**
     * PPT 页面加载
     */
    @EventAction(action = "startLoad")
    fun loadStart(@EventParam(key = "url") url: String)


    /**
     * PPT 页面加载结束
     */
    @EventAction(action = "loadFinish")
    fun loadFinish(@EventParam(key = "url") url: String)

    /**
     * PPT 页面加载出错
     */
    @EventAction(action = "loadFail")
    fun loadError(@EventParam(key = "url") url: String,
                  @EventParam(key = "exception") exception: String)

    /**
     * PPT 页面跳转
     */
    @EventAction(action = "jumpTo")
    fun jumpTo(@EventParam(key = "content") content: String)

    /**
     * PPT 页面相关资源文件加载错误
     */
    @EventAction(action = "loadResourceError")
    fun loadResourceError(@EventParam(key = "exception") errMsg: String)
}
