/*
 * Forwards the string unwrapped for loadReportRequirement to the callback unchanged.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class ReportRequireConsumer(private val callback: LoadDataCallback<String>) : Consumer<Any> {

    override fun accept(t: Any) {
        // The cast throws unless the stream emits a String.
        deliverRequire(t as String)
    }

    fun deliverRequire(t: String) {
        callback.onDataSuccess(SuccessModel(t))
    }

}
