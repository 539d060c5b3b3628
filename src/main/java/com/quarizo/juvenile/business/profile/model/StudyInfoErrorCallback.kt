/*
 * Turns the message NetErrorHandler reports for a common network error into an ErrorModel holding
 * a Throwable with that message, passed to onDataNotAvailable.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

/**
 * 类描述：错误回调LoadDataCallback
 **/
class StudyInfoErrorCallback<T>(private val callback: LoadDataCallback<T>) : NetErrorHandler() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }

}
