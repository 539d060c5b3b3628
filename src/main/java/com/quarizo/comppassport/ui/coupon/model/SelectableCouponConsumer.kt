/*
 * Adapts an RxJava Consumer so each emitted value is cast to CouponSelectBean and handed to the
 * callback, wrapped in a SuccessModel.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel

import io.reactivex.functions.Consumer

class SelectableCouponConsumer<T>(private val callback: LiveDataBaseRepository.LoadDataCallback<CouponSelectBean>) : Consumer<T> {
    override fun accept(t: T) {
        handleSelectableCoupons(t as CouponSelectBean)
    }

    fun handleSelectableCoupons(bean: CouponSelectBean){
        callback.onDataSuccess(SuccessModel(bean))
    }
}
