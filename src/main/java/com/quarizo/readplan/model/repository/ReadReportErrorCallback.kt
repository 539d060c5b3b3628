/*
 * On a common network error, fills the paged list with one ReadReportEmptyBean and ends loading
 * with onFinishWithoutNoMoreData. This is the same outcome ReadReportConsumer gives an empty
 * result.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.readplan.model.bean.ReadReportEmptyBean
import com.alvavan.list.paging.PageKeyDataSource

class ReadReportErrorCallback(private val callback: PageKeyDataSource.LoadCallback<BaseBean>) : NetErrorHandler() {

    override fun onCommonError(msg: String?) {
        val tempRes = arrayListOf<BaseBean>()
        tempRes.add(ReadReportEmptyBean())
        callback.onResult(tempRes)
        callback.onFinishWithoutNoMoreData()
    }
}
