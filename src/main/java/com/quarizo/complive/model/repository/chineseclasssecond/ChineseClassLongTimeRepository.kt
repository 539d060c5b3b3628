/*
 * Fetches one page of long-time class banner data from the live base URL and reports it to two
 * receivers: the per-call LoadDataCallback and an optional PageDataCallBack registered earlier
 * through setPageDataCallBack. Before delivery, each result is stamped with its page number and a
 * running item count. The subscription is handed to addDispose. A failure on the first page is
 * reported as not available. A failure on a later page is delivered as a new bean, so paging
 * continues.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class ChineseClassLongTimeRepository : LiveDataBaseRepository() {
    private val chineseClassService = createService(ChineseClassService::class.java, AppDelegate.getAppEnv().getLiveBaseUrl())

    interface PageDataCallBack {
        fun callData(data: Any)
    }
    /**
     * Stays null until setPageDataCallBack is called. While it is null, only the per-call callback
     * gets results.
     */
    private var pageDataCallBack: PageDataCallBack? = null


    fun setPageDataCallBack(dataCallBack: PageDataCallBack) {
        pageDataCallBack = dataCallBack
    }

    fun loadLongTimeData(classId: Int, page: Int, pageSize: Int, callback: LiveDataBaseRepository.LoadDataCallback<ChineseClassLongTimeBannerBean>) {
        addDispose(request(chineseClassService.getLongTimeClass(classId, page, pageSize))
                .subscribe(object : Consumer<ChineseClassLongTimeBannerBean> {
                    // The parameter is nullable, so a null emission makes the !! throw.
                    override fun accept(longTimeBean: ChineseClassLongTimeBannerBean?) = onBannerLoaded(longTimeBean!!)

                    private fun onBannerLoaded(longTimeBean: ChineseClassLongTimeBannerBean) {

                        longTimeBean.apply {

                            this.page = page
                            // The count covers all earlier pages, taken as full, plus this page's
                            // items. For example, page 3 with pageSize 20 and 7 items gives 40 + 7
                            // = 47. This assumes pages start at 1.
                            currentCount = (page - 1) * pageSize + longTimeBean.items.size
                        }
                        callback.onDataSuccess(SuccessModel(longTimeBean))
                        pageDataCallBack?.callData(longTimeBean)

                    }
                }, object : NetErrorHandler() {
                    override fun onCommonError(message: String?) {
                        // A failure on page 1 or lower goes to onDataNotAvailable, with the
                        // message wrapped in a Throwable.
                        if (page < 2) {
                            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
                        } else {
                            // a failed later page is delivered as an empty page
                            ChineseClassLongTimeBannerBean().apply {
                                // Uses the new bean's own items count, so for page 3 with pageSize
                                // 20 the result is 40 plus whatever that bean holds.
                                currentCount = (page - 1) * pageSize + items.size
                                this.page = page
                            }.also {
                                callback.onDataSuccess(SuccessModel(it))
                                pageDataCallBack?.callData(it)
                            }
                        }

                    }
                }))
    }

}
