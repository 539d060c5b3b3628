/*
 * Reports a failed recommended activity request through onDataNotAvailable on the callback shared
 * with RecommendActConsumer.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

class RecommendActErrorHandler(private val callback: LoadDataCallback<RecommendActBean>) :
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        // A null message gives a Throwable with a null message.
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
