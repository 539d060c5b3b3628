/*
 * Passes the checkout calls, fetching order info and paying, through to the repository held by the
 * base view model, and gives each call a callback built from the caller's key.
 */
package com.quarizo.comppassport.ui.checkout.viewmodel

import android.content.Context

import com.quarizo.comppassport.ui.checkout.api.CheckoutViewRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class CheckoutViewModel : LiveDataBaseViewModel<CheckoutViewRepository>() {

    fun obtainOrderInfo(context: Context, productId: String, type: String, discountCouponCode: String?, status: Int, key: String) {
        // When mRepository is null, the safe call skips the whole call and postCallBack is never
        // run.
        mRepository?.obtainOrderInfo(context, productId, type, discountCouponCode, status, postCallBack(key))
    }

    fun pay(context: Context, source: Int, uuid: String, discountCouponCode: String?,
            key: String) {
        mRepository?.pay(context, source, uuid, discountCouponCode,
            postCallBack(key))
    }
}
