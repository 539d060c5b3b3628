/*
 * Network error handler for cancelling favorites: it wraps a common error message in a Throwable
 * inside an ErrorModel and reports it to the EmptyResponse callback as data not available.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.error.NetErrorHandler

class CancelErrorHandler(private var callback: LiveDataBaseRepository.LoadDataCallback<EmptyResponse>) :
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
