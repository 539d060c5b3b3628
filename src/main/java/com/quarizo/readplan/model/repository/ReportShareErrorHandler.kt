/*
 * Reports a failed share request as an ErrorModel wrapping the handler's message, which may be
 * null.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

class ReportShareErrorHandler(private val callback: LoadDataCallback<String>) :  NetErrorHandler() {

    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
