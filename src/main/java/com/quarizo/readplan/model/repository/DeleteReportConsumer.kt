/*
 * Turns an empty-body delete response into a fixed success message on the supplied
 * LoadDataCallback.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.functions.Consumer

class DeleteReportConsumer(private val callback: LoadDataCallback<String>) : Consumer<Any> {

    override fun accept(t: Any) {
        // The stream must emit an EmptyResponse, because any other value makes this cast throw.
        deliverDelete(t as EmptyResponse)
    }


    fun deliverDelete(t: EmptyResponse) {
        callback.onDataSuccess(SuccessModel("删除成功"))
    }
}
