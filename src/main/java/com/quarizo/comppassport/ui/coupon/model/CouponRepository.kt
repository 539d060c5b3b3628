/*
 * Fetches coupon data through a lazily created CouponService and routes each response to a
 * LoadDataCallback. Each load builds a request with DDNetManager, pairing a consumer that reports
 * success with an ErrorConsumer whose listener reports failure. The returned disposable is then
 * passed to addDispose.
 */
package com.quarizo.comppassport.ui.coupon.model

import android.content.Context

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDNetManager
import com.quarizo.libbase.net.PagedResult
import com.quarizo.libbase.net.error.ErrorConsumer

class CouponRepository : LiveDataBaseRepository() {

    /**
     * Built on first access, so no service is created until a load is first requested.
     */
    private val apis: CouponService by lazy { createService(CouponService::class.java, DDNetConfig.BASE_URL) }

    fun loadCoupons(context: Context, type: Int, page: Int,
                    callback: LiveDataBaseRepository.LoadDataCallback<PagedResult<CouponBean>>) {
        val disposable = DDNetManager.request(context, apis.getCoupons(type, pageIndex = page),
                CouponListConsumer<PagedResult<CouponBean>>(callback), ErrorConsumer(context,
                CouponListErrorListener(callback)))
        disposable.addDispose()
    }

    fun loadSelectableCoupons(context: Context, productId: String, productType: String?, relationProductId: String?,
                              page: Int, callback: LiveDataBaseRepository.LoadDataCallback<CouponSelectBean>) {
        // The product type and relation id may be null and are passed through unchanged.
        val disposable = DDNetManager.request(context, apis.getSelectableCoupons(
                productId = productId, productType = productType, relationProductId = relationProductId, pageIndex = page),
                SelectableCouponConsumer<CouponSelectBean>(callback),
                ErrorConsumer(context, SelectableCouponErrorListener(callback)))
        disposable.addDispose()
    }

}
