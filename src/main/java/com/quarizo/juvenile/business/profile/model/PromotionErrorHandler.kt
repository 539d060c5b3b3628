/*
 * Reports a failed promotion request through onDataNotAvailable on the callback shared with
 * PromotionConsumer.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.net.error.NetErrorHandler

class PromotionErrorHandler(private val callback: LoadDataCallback<SwitchBean>) :
    NetErrorHandler() {
    override fun onCommonError(message: String?) {
        // A null message gives a Throwable with a null message.
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
