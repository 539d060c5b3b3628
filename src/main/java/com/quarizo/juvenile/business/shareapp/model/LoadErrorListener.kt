/*
 * Turns a common network error into a failed load. It first runs the base CommonErrorListener
 * handling, then wraps the message in a Throwable inside an ErrorModel and passes it to the
 * callback's onDataNotAvailable.
 */
package com.quarizo.juvenile.business.shareapp.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.CommonErrorListener

class LoadErrorListener(private val callback: LiveDataBaseRepository.LoadDataCallback<ShareAppInfoBean>) :
    CommonErrorListener() {
    override fun onCommonError(message: String?) {
        super.onCommonError(message)
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
