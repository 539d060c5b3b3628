/*
 * Pages through course playback entries for one course id and feeds each response to the paging
 * callback. loadInitial and loadAfter share createRequest, which sends the key's courseId with the
 * page and page size from params. On the first page, an empty list or a common error is replaced
 * by a single empty-state placeholder item. On later pages, errors go to onError.
 */
package com.quarizo.complive.model.repository.secondentrance

import com.quarizo.bizwidget.chineseclass.ChineseClassEntranceEmptyBean
import com.quarizo.complive.R
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.functions.Consumer

/**
 * 资料课回放
 */
class CourseBackDataSource(private val service: ChineseClassService


) : PageKeyDataSource<CourseBackDataSource.CommentParams, Any>() {


    override fun loadInitial(params: LoadParams, callback: LoadCallback<Any>) {
        addDisposable(createRequest(params).subscribe(Consumer {
            if (it.list.isEmpty()) {
                // The list type is Any, so this placeholder bean can stand in for course items.
                callback.onResult(arrayListOf<Any>(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon, R.string.chinese_class_courseback_empty)))
                callback.onFinishWithoutNoMoreData()
            } else {
                callback.onResult(it.list)
                val total = it.total
                // Paging stops once the reported total falls below page times pageSize, for
                // example total 25, page 3, pageSize 10 gives 25 < 30. A null total never stops it
                // here.
                if (total != null && total < params.page * params.pageSize) {
                    callback.onFinishWithoutNoMoreData()
                }
            }
        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // A failed first load shows the same placeholder as an empty result, so the two
                // look identical.
                callback.onResult(arrayListOf<Any>(ChineseClassEntranceEmptyBean(R.drawable.chineseclass_empty_icon, R.string.chinese_class_courseback_empty)))
                callback.onFinishWithoutNoMoreData()
            }
        }))
    }


    override fun loadAfter(params: LoadParams, callback: LoadCallback<Any>) {
        addDisposable(createRequest(params).subscribe(Consumer {
            callback.onResult(it.list)
            val total = it.total
            if (total != null && total < params.page * params.pageSize) {
                // Later pages end with onFinish, not the onFinishWithoutNoMoreData used on the
                // first page.
                callback.onFinish()
            }
        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                callback.onError(Throwable(message))
            }
        }))
    }

    /**
     * With a null key, a null courseId is sent.
     */
    private fun createRequest(params: LoadParams) =
        service.getChineseClassCourseBackList(params.key?.courseId, params.page, params.pageSize).unwrapDataChecked()

    /**
     * Paging key holding the course id, which may be null.
     */
    data class CommentParams(val courseId:String?)



}
