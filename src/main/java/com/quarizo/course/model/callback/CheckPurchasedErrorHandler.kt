/*
 * Reports a failed purchase check to its callback as data not available, wrapping the possibly
 * null error text in an Exception.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.models.course.CheckPurchased

class CheckPurchasedErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<CheckPurchased>) :
    NetErrorHandler() {

    override fun onCommonError(error: String?) {
        callback.onDataNotAvailable(ErrorModel(Exception(error)))
    }
}
