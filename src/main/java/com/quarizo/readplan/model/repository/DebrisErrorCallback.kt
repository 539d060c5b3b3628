/*
 * When the inherited NetErrorHandler calls onCommonError, this class reports a failure on the
 * study callback. It wraps the message in a Throwable inside an ErrorModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.readplan.model.bean.ReadPlanStudyBean

class DebrisErrorCallback(private val callback: LoadDataCallback<ReadPlanStudyBean>) : NetErrorHandler() {
    override fun onCommonError(msg: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
    }
}
