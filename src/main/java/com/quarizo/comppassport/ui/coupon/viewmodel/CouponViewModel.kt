/*
 * Passes coupon loads from the UI to the repository, each with a callback that postCallBack builds
 * from the caller's key. When mRepository is null, the safe call skips the load entirely and
 * nothing is posted for that key.
 */
package com.quarizo.comppassport.ui.coupon.viewmodel

import android.content.Context

import com.quarizo.comppassport.ui.coupon.model.CouponRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class CouponViewModel : LiveDataBaseViewModel<CouponRepository>() {

    fun obtainCoupons(context: Context, type: Int, page: Int, key: String) {
        this.mRepository?.loadCoupons(context, type, page, postCallBack(key))
    }

    fun obtainSelectableCoupons(context: Context, productId: String, productType: String?,
                                relationProductId: String?,
                                page: Int, key: String) {

        this.mRepository?.loadSelectableCoupons(context, productId, productType, relationProductId, page,
                postCallBack(key))
    }

}
