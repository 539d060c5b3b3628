/*
 * Loads two paged lists for an id, period-genius entries and parents' comments, and stamps each
 * page with its page number and a running item count before delivering it. Each load reports first
 * to its own LoadDataCallback and then to the optional shared PageDataCallBack. That listener
 * receives the bean typed as Any, so one set through setCallBack sees pages from both loads and
 * must tell them apart by type. A failed first page is reported as an error. A failed later page
 * is delivered as a freshly built, stamped bean, so the caller sees a success instead.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.drasazo.creator.AppDelegate

class ChineseClassTopicBannerRepository : LiveDataBaseRepository() {

    private val service = createService(ChineseClassService::class.java,
            AppDelegate.getAppEnv().liveBaseUrl)

    /**
     * Only one listener is kept: setCallBack replaces any earlier one, and while this is null,
     * pages go only to the per-call callback.
     */
    private var callBack: PageDataCallBack? = null

    interface PageDataCallBack {
        fun callData(data: Any)
    }


    fun setCallBack(dataCallBack: PageDataCallBack) {
        this.callBack = dataCallBack
    }

    fun loadPeriodGenius(id: Int, page: Int, pageSize: Int, callback: LoadDataCallback<ChineseClassPeriodGeniusBean>) {
        fun onSuccess(bean: ChineseClassPeriodGeniusBean) {
            bean.page = page
            // currentCount counts all items up to and including this page, assuming every earlier
            // page was full. For example, page 3 with pageSize 10 and 4 items gives 2 * 10 + 4 =
            // 24.
            bean.currentCount = (page - 1) * pageSize + bean.items.size
            callback.onDataSuccess(SuccessModel(bean))
            callBack?.callData(bean)
        }

        val d = request(service.getPeriodGeniusBean(id, page, pageSize))
                .subscribe({ onSuccess(it) }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // 第一页失败时报错，后续页失败时返回空页
                if (page < 2) {
                    callback.onDataNotAvailable(ErrorModel(Throwable(message)))
                } else {
                    val chineseClassFlower = ChineseClassPeriodGeniusBean()
                    chineseClassFlower.page = page
                    // The count comes from the default-constructed bean's own items. If it has
                    // none, page 2 with pageSize 10 gives 10.
                    chineseClassFlower.currentCount = (page - 1) * pageSize + chineseClassFlower.items.size
                    callback.onDataSuccess(SuccessModel(chineseClassFlower))
                    callBack?.callData(chineseClassFlower)
                }
            }
        })
        addDispose(d)
    }

    fun loadParentsSay(id: Int, page: Int, pageSize: Int, callback: LoadDataCallback<ChineseClassParentsSayBean>) {
        fun onSuccess(bean: ChineseClassParentsSayBean) {
            // Same stamping as loadPeriodGenius: the bean from the service is changed in place
            // before both callbacks receive it.
            bean.page = page
            bean.currentCount = (page - 1) * pageSize + bean.items.size
            callback.onDataSuccess(SuccessModel(bean))
            callBack?.callData(bean)
        }

        val d = request(service.getParentsSayBean(id, page, pageSize))
                .subscribe({ onSuccess(it) }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // 第一页失败时报错，后续页失败时返回空页
                if (page < 2) {
                    callback.onDataNotAvailable(ErrorModel(Throwable(message)))
                } else {
                    val chineseClassFlower = ChineseClassParentsSayBean()
                    chineseClassFlower.page = page
                    chineseClassFlower.currentCount = (page - 1) * pageSize + chineseClassFlower.items.size
                    callback.onDataSuccess(SuccessModel(chineseClassFlower))
                    callBack?.callData(chineseClassFlower)
                }
            }
        })
        addDispose(d)
    }
}
