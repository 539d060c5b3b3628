/*
 * Loads course evaluations one page at a time for a paged list keyed by course id. Both load
 * methods call doRequest for one page, pass the items to the paging callback and use the reported
 * total to decide whether paging ends. On the first page, an empty result or a common network
 * error becomes a single placeholder item, while later pages report errors through onError. Each
 * subscription is registered with addDisposable.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseEvaluationListBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ChineseClassEvaluationDataSource(private val service: ChineseClassService) :
    PageKeyDataSource<ChineseClassEvaluationDataSource.CommentParams, Any>() {
    override fun loadInitial(
        params: LoadParams ,
        callback: LoadCallback< Any> ) {
        val disposable = doRequest(params)
            .subscribe(object : Consumer<ChineseClassCourseEvaluationListBean> {
                override fun accept(bean: ChineseClassCourseEvaluationListBean) {
                    if (bean.list.isEmpty()){
                        // An empty first page shows a placeholder item instead of an empty list
                        val result = ArrayList<Any>()
                        result.add(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon , R.string.chinese_class_courseevaluation_empty))
                        callback.onResult(result)
                        callback.onFinishWithoutNoMoreData()
                    }else{
                        callback.onResult(bean.list)
                        bean.total?.let {
                            // Paging stops once total falls below page times pageSize: with
                            // pageSize 10, a total of 25 stops at page 3 because 25 < 30, but a
                            // total of 20 does not stop at page 2 because 20 < 20 is false. A null
                            // total skips this check.
                            if (it.toInt() < params.page * params.pageSize) {
                                callback.onFinishWithoutNoMoreData()
                            }
                        }
                    }

                }
            }, object : NetErrorHandler() {
                // A failed first load shows the same placeholder as an empty page and ends paging,
                // so the list never stays blank.
                override fun onCommonError(message: String?) {
                    val result = ArrayList<Any>()
                    result.add(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon , R.string.chinese_class_courseevaluation_empty))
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
            .subscribe(object : Consumer<ChineseClassCourseEvaluationListBean> {
                override fun accept(bean: ChineseClassCourseEvaluationListBean) {

                    callback.onResult(bean.list)
                    bean.total?.let {
                        // This uses the same total check as the first page, but calls onFinish
                        // instead of onFinishWithoutNoMoreData.
                        if (it.toInt() < params.page * params.pageSize) {
                            callback.onFinish()
                        }
                    }
                }
            }, object : NetErrorHandler() {
                override fun onCommonError(message: String?) {

                    // Later pages pass the error message on as a Throwable and show no
                    // placeholder.
                    callback.onError(Throwable(message))                }
            })

        addDisposable(disposable)
    }

    private fun doRequest(params: LoadParams ): Flowable<ChineseClassCourseEvaluationListBean> {
        // A null key sends a null course id to the service. The single response is turned into a
        // buffered Flowable and passed through unwrapDataChecked.
        return service.getChineseClassCourseEvaluationList(
            params.key?.courseId ,
            params.page ,
            params.pageSize).toFlowable(BackpressureStrategy.BUFFER).unwrapDataChecked()
    }

    /**
     * Paging key whose nullable course id is the only request filter.
     */
    data class CommentParams(val courseId: String?)}
