/*
 * Forwards the string unwrapped for shareReportQrcode to the callback unchanged.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class ReportShareConsumer(private val callback: LoadDataCallback<String>) : Consumer<Any> {

    override fun accept(t: Any) {
        // The cast throws unless the stream emits a String.
        deliverShare(t as String)
    }

    fun deliverShare(t: String) {
        callback.onDataSuccess(SuccessModel(t))
    }
}
