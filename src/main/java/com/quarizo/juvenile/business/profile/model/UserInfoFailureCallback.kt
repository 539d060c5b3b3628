/*
 * Serves as a (String?) -> Unit lambda: invoking it with a failure message, null included, wraps
 * that message in a Throwable inside an ErrorModel for onDataNotAvailable.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback

/**
 * 类描述：获取用户信息失败的回调
 **/
class UserInfoFailureCallback<T>(private val callback: LoadDataCallback<T>) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        handleUserInfoError(message)
    }

    fun handleUserInfoError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }

}
