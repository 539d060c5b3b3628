/*
 * Turns red-point request errors into repository failures: NetErrorHandler's common-error hook
 * wraps the message in a Throwable and an ErrorModel, then calls onDataNotAvailable on the
 * callback.
 */
package com.quarizo.feature.home.model.repository

import com.quarizo.feature.home.model.bean.HomeRedPointBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler

class RedPointErrorCallback internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<HomeRedPointBean>) : NetErrorHandler() {

    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
