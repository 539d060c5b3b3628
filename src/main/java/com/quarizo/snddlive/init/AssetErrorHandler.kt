/*
 * Adapts a two-string failure callback of code and message to the repository callback by wrapping
 * both in an ErrorResult and reporting data as unavailable.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.mvvm.ErrorResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository

class AssetErrorHandler<T>(private val callback: IGCBaseRepository.LoadDataCallback<T>) :
    (String, String) -> Unit {
    override fun invoke(code: String, msg: String) {
        notifyFailure(code, msg)
    }

    private fun notifyFailure(code: String, msg: String) {
        callback.onDataNotAvailable(ErrorResult(code, msg))
    }
}
