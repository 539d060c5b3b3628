/*
 * Loads the upgrade-training list one page at a time for a paged list keyed by course id. Both
 * load methods request a page through doRequest, pass its items to the paging callback and compare
 * the reported total with page times pageSize to end paging. An empty first page or a common error
 * on the first load is replaced by one placeholder item, while errors on later pages go to
 * onError. Subscriptions are registered with addDisposable.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassUpgradeTrainListBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ChineseClassUpgradeTrainDataSource(private val service: ChineseClassService) :
    PageKeyDataSource<ChineseClassUpgradeTrainDataSource.CommentParams, Any>() {
    override fun loadInitial(
        params: LoadParams ,
        callback: LoadCallback< Any> ) {
        val disposable = doRequest(params)
            .subscribe(object : Consumer<ChineseClassUpgradeTrainListBean> {
                override fun accept(t: ChineseClassUpgradeTrainListBean) {
                    if (t.list.isEmpty()){
                        // An empty first page shows a placeholder item instead of an empty list
                        val result = ArrayList<Any>()
                        result.add(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon , R.string.chinese_class_upgradetrain_empty))
                        callback.onResult(result)
                        callback.onFinishWithoutNoMoreData()
                    }else{
                        callback.onResult(t.list)
                        t.total?.let {
                            // With pageSize 20, a total of 35 ends paging on page 2 because 35 <
                            // 40, and a total of 40 does not end it because 40 < 40 is false. A
                            // null total leaves paging open.
                            if (it.toInt() < params.page * params.pageSize) {
                                callback.onFinishWithoutNoMoreData()
                            }
                        }
                    }

                }
            }, object : NetErrorHandler() {
                // A failed first load shows the empty-state placeholder and ends paging instead of
                // reporting an error.
                override fun onCommonError(message: String?) {
                    val result = ArrayList<Any>()
                    result.add(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon , R.string.chinese_class_upgradetrain_empty))
                    callback.onResult(result)
                    callback.onFinishWithoutNoMoreData()
                }
            })

        addDisposable(disposable)
    }

    override fun loadAfter(
        params: LoadParams ,
        callback: LoadCallback< Any> ) {
        val disposable = doRequest(params)
            .subscribe(object : Consumer<ChineseClassUpgradeTrainListBean> {
                override fun accept(t: ChineseClassUpgradeTrainListBean) {

                    callback.onResult(t.list)
                    t.total?.let {
                        // Later pages end through onFinish rather than onFinishWithoutNoMoreData.
                        if (it.toInt() < params.page * params.pageSize) {
                            callback.onFinish()
                        }
                    }
                }
            }, object : NetErrorHandler() {
                override fun onCommonError(message: String?) {

                    // The error message is wrapped in a Throwable, and no placeholder is added
                    // after the first page.
                    callback.onError(Throwable(message))                }
            })

        addDisposable(disposable)
    }

    private fun doRequest(params: LoadParams ): Flowable<ChineseClassUpgradeTrainListBean> {
        // A missing key sends a null course id. The response is turned into a buffered Flowable
        // and passed through unwrapDataChecked.
        return service.getChineseClassUpgradeTrainList(
            params.key?.courseId ,
            params.page ,
            params.pageSize).toFlowable(BackpressureStrategy.BUFFER).unwrapDataChecked()
    }

    /**
     * Paging key holding the nullable course id for each request.
     */
    data class CommentParams(val courseId: String?)
}
