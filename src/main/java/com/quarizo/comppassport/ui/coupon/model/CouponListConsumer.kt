package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.NetResult

import io.reactivex.functions.Consumer

class CouponListConsumer<T>(private val callback: LiveDataBaseRepository.LoadDataCallback<NetResult<CouponBean>>):Consumer<T>{
    override fun accept(t: T) {
        // Unchecked cast: any value that is not a NetResult fails here with a ClassCastException
        // before the callback is reached.
        handleCoupons(t as NetResult<CouponBean>)
    }

    fun handleCoupons(result :NetResult<CouponBean>){
        callback.onDataSuccess(SuccessModel(result))
    }
}
