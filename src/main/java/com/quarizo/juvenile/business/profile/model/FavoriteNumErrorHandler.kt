/*
 * Reports a failed favorite count request through onDataNotAvailable on the callback shared with
 * FavoriteNumConsumer.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

class FavoriteNumErrorHandler(private val callback: LoadDataCallback<Int>) :
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        // A null message gives a Throwable with a null message.
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
