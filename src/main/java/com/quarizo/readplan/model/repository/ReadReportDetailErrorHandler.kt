/*
 * Reports a failed report-detail request as an ErrorModel whose Throwable carries the handler's
 * message, which may be null.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.readplan.model.bean.ReadReportBean

class ReadReportDetailErrorHandler(private val callback: LoadDataCallback<ReadReportBean>) :  NetErrorHandler() {

    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
