/*
 * Reports a failed coin mall request through onDataNotAvailable on the callback shared with
 * CoinMallConsumer.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.CoinMallBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

class CoinMallErrorHandler(private val callback: LoadDataCallback<CoinMallBean>) :
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        // A null message gives a Throwable with a null message.
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
