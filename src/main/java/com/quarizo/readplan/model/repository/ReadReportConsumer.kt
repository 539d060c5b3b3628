/*
 * Turns one page of read reports into calls on a paging LoadCallback. A null or empty page gives a
 * single ReadReportEmptyBean placeholder and stops loading. Otherwise the reports are delivered,
 * and when no next page exists, the page number chooses how loading ends.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.net.PagedResult
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.model.bean.ReadReportEmptyBean
import com.quarizo.readplan.model.bean.ReadReportListParamsBean
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.functions.Consumer

class ReadReportConsumer(
    private val callback: PageKeyDataSource.LoadCallback<BaseBean>,
    private val pageInfo: PageKeyDataSource<ReadReportListParamsBean, BaseBean>.LoadParams
) : Consumer<Any> {

    override fun accept(t: Any?) {
        handleReadReport(t as PagedResult<ReadReportBean>?)
    }

    fun handleReadReport(result: PagedResult<ReadReportBean>?) {
        val resList = result?.list
        // This branch is taken both when the whole result is null and when its list is null or
        // empty.
        if (resList.isNullOrEmpty()) {
            // No reports: show a single empty placeholder item
            val tempRes = arrayListOf<BaseBean>()
            tempRes.add(ReadReportEmptyBean())
            callback.onResult(tempRes)
            callback.onFinishWithoutNoMoreData()
        } else {
            callback.onResult(resList)
            // The !! cannot fail here, because resList came from result and was not empty. If
            // hasNextPage is true, no finish call is made and paging continues.
            val end = !result!!.hasNextPage
            if (end) {
                // Example: one page with no next page calls onFinishWithoutNoMoreData. If page 3
                // is the last page, onFinish is called instead.
                if (pageInfo.page == 1) {
                    callback.onFinishWithoutNoMoreData()
                } else {
                    callback.onFinish()
                }
            }
        }
    }
}
