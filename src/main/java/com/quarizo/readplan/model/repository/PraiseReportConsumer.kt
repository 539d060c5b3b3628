/*
 * Turns an empty-body praise response into a fixed success message on the supplied
 * LoadDataCallback.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.functions.Consumer

class PraiseReportConsumer(private val callback: LoadDataCallback<String>) : Consumer<Any> {

    override fun accept(t: Any) {
        // The stream must emit an EmptyResponse, because any other value makes this cast throw.
        deliverPraise(t as EmptyResponse)
    }


    fun deliverPraise(t: EmptyResponse) {
        callback.onDataSuccess(SuccessModel("点赞成功"))
    }
}
