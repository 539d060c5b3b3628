/*
 * Reports a common network error from NetErrorHandler to the callback's onDataNotAvailable, its
 * message, possibly null, wrapped in a Throwable inside an ErrorModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

/**
 * 类描述：错误回调LoadDataCallback
 **/
class UserInfoErrorCallback<T>(private val callback: LoadDataCallback<T>) : NetErrorHandler() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
