/*
 * Turns a network error reported through onCommonError into an empty-state entry for a paged list.
 * After the base handler runs, it sends a one-item list holding a SubjectiveMainError to the
 * callback. It then reports the message as a Throwable and ends paging without a no-more-data
 * marker.
 */
package com.quarizo.exercises.subjective.model.datasource

import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectiveMainError
import com.quarizo.libbase.net.error.NetErrorHandler
import com.alvavan.list.paging.PageKeyDataSource

class ErrorCallback internal constructor(private val callback: PageKeyDataSource.LoadCallback<Any>): NetErrorHandler(){

    override fun onCommonError(message: String?) {
        super.onCommonError(message)
        val errorList = arrayListOf<Any>()
        SubjectiveMainError().apply {
            errorMessage = "暂无作业记录"
            errorImg = R.drawable.pic_bs_submit
        }.let{
            errorList.add(it)
        }
        callback.onResult(errorList)
        callback.onError(Throwable(message))
        callback.onFinishWithoutNoMoreData()
    }
}
