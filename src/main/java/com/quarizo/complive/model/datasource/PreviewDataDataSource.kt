/*
 * Loads pages of preview data for one chapter from LiveDetailService through a PageKeyDataSource.
 * Each load sends the key's chapter, page and pageSize to getPreviewData and subscribes with a
 * consumer and an error handler that both wrap the same callback. The first load shows a single
 * LiveDetailPreviewDataEmptyBean row when the list is empty or the request fails. Later loads pass
 * items straight through and report failures with onError.
 */
package com.quarizo.complive.model.datasource

import android.support.annotation.Keep

import com.quarizo.complive.model.bean.LiveDetailPreviewDataBean
import com.quarizo.complive.model.bean.LiveDetailPreviewDataEmptyBean
import com.quarizo.complive.model.service.LiveDetailService
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.alvavan.list.paging.PageKeyDataSource

import io.reactivex.functions.Consumer

/**
 * Items are typed Any so real preview rows and the placeholder empty bean can share one list.
 */
class PreviewDataDataSource(private val service: LiveDetailService) :
    PageKeyDataSource<PreviewDataDataSource.PreviewDataParams, Any>() {

    override fun loadAfter(
        params: PageKeyDataSource<PreviewDataParams, Any>.LoadParams,
        callback: PageKeyDataSource.LoadCallback<Any>
    ) {
        // A null key sends a null chapter to the service.
        val subscribe = request(service.getPreviewData(params.key?.chapter, params.page, params.pageSize))
            .subscribe(PreviewDataConsumer(callback, params),
                PreviewDataErrorHandler(callback))
        // The subscription goes to addDisposable, the same as in loadInitial.
        addDisposable(subscribe)
    }

    override fun loadInitial(
        params: PageKeyDataSource<PreviewDataParams, Any>.LoadParams,
        callback: PageKeyDataSource.LoadCallback<Any>
    ) {
        // This is the same request as loadAfter, but it uses the handlers that fall back to the
        // empty placeholder.
        val subscribe = request(service.getPreviewData(params.key?.chapter, params.page, params.pageSize))
            .subscribe(PreviewDataOrEmptyConsumer(callback, params),
                PreviewDataEmptyErrorHandler(callback))
        addDisposable(subscribe)
    }

    /**
     * 请求成功的回调
     * @param callback LoadCallback<Any>
     * @param params LoadParams
     * @constructor
     */
    class PreviewDataConsumer(
        private val callback: PageKeyDataSource.LoadCallback<Any>,
        private val params: PageKeyDataSource<PreviewDataParams, Any>.LoadParams,
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            // This expects every emission to be a LiveDetailPreviewDataBean; any other type throws
            // a ClassCastException.
            handlePreviewData(t as LiveDetailPreviewDataBean)
        }

        fun handlePreviewData(t: LiveDetailPreviewDataBean) {
            callback.onResult(t.list)
            val total = t.total
            // For example, with page 2 and pageSize 20 the threshold is 40: a total of 35 finishes
            // paging, while a total of 40 does not. A null total never finishes.
            if (total != null && total < params.page * params.pageSize) {
                callback.onFinish()
            }
        }
    }

    /**
     * 请求成功的回调
     * @param callback LoadCallback<Any>
     * @param params LoadParams
     * @constructor
     */
    class PreviewDataOrEmptyConsumer(
        private val callback: PageKeyDataSource.LoadCallback<Any>,
        private val params: PageKeyDataSource<PreviewDataParams, Any>.LoadParams,
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            handlePreviewDataOrEmpty(t as LiveDetailPreviewDataBean)
        }

        fun handlePreviewDataOrEmpty(t: LiveDetailPreviewDataBean) {
            // An empty first page becomes one placeholder row, so the list shows an empty state
            // instead of nothing.
            if (t.list.isEmpty()) {
                callback.onResult(arrayListOf<Any>().apply {
                    add(LiveDetailPreviewDataEmptyBean())
                })
                callback.onFinishWithoutNoMoreData()
            } else {
                callback.onResult(t.list)
                val total = t.total
                // This uses the same total < page * pageSize check as loadAfter, but it ends
                // without the no-more-data marker.
                if (total != null && total < params.page * params.pageSize) {
                    callback.onFinishWithoutNoMoreData()
                }
            }
        }
    }

    /**
     * 请求失败的回调
     * @property callback LoadCallback<Any>
     * @constructor
     */
    class PreviewDataErrorHandler(private val callback: PageKeyDataSource.LoadCallback<Any>) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            super.onCommonError(message)
            // The message may be null, which gives a Throwable without a message.
            callback.onError(Throwable(message))
        }
    }

    /**
     * 请求失败的回调
     * @property callback LoadCallback<Any>
     * @constructor
     */
    class PreviewDataEmptyErrorHandler(private val callback: PageKeyDataSource.LoadCallback<Any>) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            super.onCommonError(message)
            // A failed first load shows the empty placeholder rather than an error.
            callback.onResult(arrayListOf<Any>().apply {
                add(LiveDetailPreviewDataEmptyBean())
            })
            callback.onFinishWithoutNoMoreData()
        }
    }

    /**
     *
     * @property chapter String?  章节
     * @constructor
     */
    @Keep
    data class PreviewDataParams(
        var chapter: String?,
    )

}
