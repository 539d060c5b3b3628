/*
 * Bridges a (code, message) error function to the repository callback, reporting each failure
 * unchanged as an ErrorResult through onDataNotAvailable without filtering or retrying.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.mvvm.ErrorResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository

class RoomErrorHandler<T>(private val callback: IGCBaseRepository.LoadDataCallback<T>) : (String, String) -> Unit {
    override fun invoke(code: String, msg: String) {
        notifyFailure(code, msg)
    }

    private fun notifyFailure(code: String, msg: String) {
        callback.onDataNotAvailable(ErrorResult(code, msg))
    }
}
