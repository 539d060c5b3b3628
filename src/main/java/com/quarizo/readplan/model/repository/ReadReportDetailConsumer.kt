/*
 * Passes the unwrapped report detail unchanged to the callback as a SuccessModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.model.bean.ReadReportBean
import io.reactivex.functions.Consumer

class ReadReportDetailConsumer(private val callback: LoadDataCallback<ReadReportBean>) : Consumer<Any> {

    override fun accept(t: Any) {
        // The stream must emit ReadReportBean instances, or this cast throws.
        deliverDetail(t as ReadReportBean)
    }

    fun deliverDetail(t: ReadReportBean) {
        callback.onDataSuccess(SuccessModel(t))
    }
}
