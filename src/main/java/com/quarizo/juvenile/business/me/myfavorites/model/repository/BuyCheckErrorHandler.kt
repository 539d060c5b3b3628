/*
 * Network error handler for the purchase check that reports a common error to a Boolean load
 * callback as unavailable data.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler

class BuyCheckErrorHandler(private var callback: LiveDataBaseRepository.LoadDataCallback<Boolean>) :
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        // A null message still produces a Throwable, just one with a null message.
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
