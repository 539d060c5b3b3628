/*
 * Turns a common network error into a failed load, reported to the repository callback through
 * onDataNotAvailable.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler

class CommonErrorForwarder<T> internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<T>):
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        // A null message still produces an Exception, only without text.
        callback.onDataNotAvailable(ErrorModel(java.lang.Exception(message)))
    }
}
