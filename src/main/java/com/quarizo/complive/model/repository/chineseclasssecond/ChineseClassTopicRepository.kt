/*
 * Loads one page of topic entries for an id and stamps it with its page number and a running item
 * count. It then delivers the page first to the per-call LoadDataCallback, then to the optional
 * PageDataCallBack set through setCallBack. A failed first page becomes an error, while a failed
 * later page is replaced by a new stamped bean reported as success.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.drasazo.creator.AppDelegate

class ChineseClassTopicRepository : LiveDataBaseRepository() {

    private val service = createService(ChineseClassService::class.java,
            AppDelegate.getAppEnv().liveBaseUrl)

    /**
     * Holds at most one listener; it stays null until setCallBack is called, and each call
     * replaces the previous one.
     */
    private var callBack: PageDataCallBack? = null

    interface PageDataCallBack {
        fun callData(data: Any)
    }


    fun setCallBack(dataCallBack: PageDataCallBack) {
        this.callBack = dataCallBack
    }

    fun loadTopic(id: Int, page: Int, pageSize: Int, callback: LoadDataCallback<ChineseClassTopicBean>) {
        fun onSuccess(bean: ChineseClassTopicBean) {
            bean.page = page
            // Earlier pages are taken to be full: page 2 with pageSize 20 and 7 items gives 1 * 20
            // + 7 = 27.
            bean.currentCount = (page - 1) * pageSize + bean.items.size
            callback.onDataSuccess(SuccessModel(bean))
            callBack?.callData(bean)
        }

        val d = request(service.getTopicClass(id, page, pageSize))
                .subscribe({ onSuccess(it) }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // 第一页失败时报错，后续页失败时返回空页
                if (page < 2) {
                    callback.onDataNotAvailable(ErrorModel(Throwable(message)))
                } else {
                    val chineseClassFlower = ChineseClassTopicBean()
                    chineseClassFlower.page = page
                    chineseClassFlower.currentCount = (page - 1) * pageSize + chineseClassFlower.items.size
                    callback.onDataSuccess(SuccessModel(chineseClassFlower))
                    // The listener gets the substitute page too, so it cannot tell a failure from
                    // a genuinely empty page.
                    callBack?.callData(chineseClassFlower)
                }
            }
        })
        addDispose(d)
    }
}
