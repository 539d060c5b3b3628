/*
 * Reports a common network error to the coupon-list callback as unavailable data, wrapping the
 * possibly null message in a Throwable inside an ErrorModel.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.PagedResult
import com.quarizo.libbase.net.error.CommonErrorListener

class CouponListErrorListener(private val callback: LiveDataBaseRepository.LoadDataCallback<PagedResult<CouponBean>>):CommonErrorListener() {
    override fun onCommonError(message: String?) {
        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
    }
}
