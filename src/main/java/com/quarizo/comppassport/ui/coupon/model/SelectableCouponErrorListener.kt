/*
 * Reports a common network error to the selectable-coupon callback as unavailable data, wrapping
 * the possibly null message in a Throwable.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.CommonErrorListener

class SelectableCouponErrorListener(private val callback: LiveDataBaseRepository.LoadDataCallback<CouponSelectBean>): CommonErrorListener(){

    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }

}
