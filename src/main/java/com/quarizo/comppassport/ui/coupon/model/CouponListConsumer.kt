/*
 * Adapts an RxJava Consumer so each emitted value is cast to a page of coupons and passed to the
 * callback, wrapped as a success model.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PagedResult

import io.reactivex.functions.Consumer

class CouponListConsumer<T>(private val callback: LiveDataBaseRepository.LoadDataCallback<PagedResult<CouponBean>>):Consumer<T>{
    override fun accept(t: T) {
        handleCoupons(t as PagedResult<CouponBean>)
    }

    fun handleCoupons(result :PagedResult<CouponBean>){
        callback.onDataSuccess(SuccessModel(result))
    }
}
