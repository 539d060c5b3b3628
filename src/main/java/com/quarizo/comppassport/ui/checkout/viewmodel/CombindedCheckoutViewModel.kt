/*
 * Backs the combined checkout screen by loading order info, pay parameters, order status and
 * recommended products through the repository. It also turns order data and user selections into
 * view beans and comma-separated id strings. Each load passes postCallBack with a key, so results
 * come back tagged with that key: "pay_result" for status refreshes and "render_view" for
 * handleData. Every repository call uses a safe call on mRepository, so nothing is requested while
 * it is null.
 */
package com.quarizo.comppassport.ui.checkout.viewmodel

import com.quarizo.comppassport.ui.checkout.CombinedCheckOutActivity
import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.comppassport.ui.checkout.model.OrderModel
import com.quarizo.comppassport.ui.checkout.model.repository.CheckoutRepository
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutOrderInfoBean
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutPaymentBean
import com.quarizo.comppassport.ui.checkout.model.bean.CombindedCheckoutBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.models.course.RecommendWrapperBean
import com.syviren.paycenter.PayCenterManager
import com.syviren.paycenter.PayParamsBean

class CombindedCheckoutViewModel : LiveDataBaseViewModel<CheckoutRepository>() {

    companion object {
        const val TYPE_INCOME = 1
    }

    fun obtainOrderInfo(productId: String, type: String, discountCouponCode: String?, status: Int, relationProductId: String?, operationType: Int?, key: String) {
        mRepository?.loadOrderInfo(productId, type, discountCouponCode, status, relationProductId, operationType, postCallBack(key))
    }

    fun pay(source: Int, uuid: String, discountCouponCode: String?, useCouponProduct: String?, relationProductList: String?, operationType: Int?, payType: Int?, key: String) {
        mRepository?.loadPayParams(source, uuid, discountCouponCode, useCouponProduct, relationProductList, operationType, payType, postCallBack(key))
    }

    fun handleData(data: OrderModel) {
        // Builds the render bean from the product list (empty if null), order info and payment
        // info. The order info uses the first product's id and the coupon fields, and the payment
        // info uses the total and the balance. The first product is read with !!, so products must
        // be non-null and non-empty when this is called.
        postCallBack<CombindedCheckoutBean>("render_view").onDataSuccess(SuccessModel(
                CombindedCheckoutBean(data.products?.toMutableList()
                        ?: mutableListOf(), null, CheckoutOrderInfoBean(
                        data.products!![0].productId,
                        data.discountCouponPrice,
                        data.totalPaidOut,
                        data.discountCouponCode,
                        data.discountCouponColor
                ), CheckoutPaymentBean(
                        totalPaidOut = data.totalPaidOut,
                        accountBalance = data.accountBalance
                ))))
    }

    /**
     * Maps a SKU type string to a source code; for example "201" gives 1 and "400" gives 8, and
     * any unlisted type falls back to 1.
     */
    fun getSourceBySkuType(skuType: String): Int {
        return when (skuType) {
            "100" -> 0
            "200" -> 1
            "201" -> 1
            "203" -> 1
            "400" -> 8
            "1" -> 2
            else -> 1//默认值
        }
    }

    fun refreshPayInfo(channel: Int, projectUuid: String) {
        mRepository?.loadOrderStatus(1, channel, projectUuid, postCallBack("pay_result"))
    }

    fun aliPay(activity: CombinedCheckOutActivity, data: PayParamsBean) {
        PayCenterManager.startPay(activity, data)
    }

    fun wechat(activity: CombinedCheckOutActivity, data: PayParamsBean) {
        PayCenterManager.reportPay(activity, data)
    }

    fun getRecommendProduct(productId: String, key: String) {
        mRepository?.loadRecommendProducts(productId, postCallBack(key))
    }

    /**
     * Wraps each recommendation as unselected and marks those whose productId is in the
     * comma-separated relationProductIds. It then moves the selected ones first. Example: ids "b"
     * with data [a, b, c] gives [b, a, c], because sortByDescending is stable and true sorts above
     * false.
     */
    fun sortRecommendProducts(relationProductIds: String?, data: List<CourseRecommendBean>): List<RecommendWrapperBean> {
        val result = mutableListOf<RecommendWrapperBean>()
        data.map {
            result.add(RecommendWrapperBean(it, false, false))
        }
        if (!relationProductIds.isNullOrEmpty()) {
            val dataList = relationProductIds?.split(",")
            if (!dataList.isNullOrEmpty()) {
                dataList?.map { productId ->
                    result.map { recommendBean ->
                        if (recommendBean.data.productId == productId) {
                            recommendBean.selected = true
                        }
                    }
                }
            }
        }
        if (result.size > 1) {
            result.sortByDescending { it.selected }
        }
        return result
    }

    fun getCombinedRecommendProductId(it: MutableList<String>): String? {
        if (it.isEmpty()) {
            return null
        } else {
            // Appends each id followed by a comma, then cuts off the last character, so ["1", "2"]
            // becomes "1,2".
            val buffer = StringBuffer()
            it.iterator().forEach {
                buffer.append("$it,")
            }
            return buffer.toString().substring(0, buffer.toString().length - 1)
        }
    }

    fun getRelationProductList(products: List<OrderItemModel>?): String? {
        if (products == null || products.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        products.forEach {
            if (it.chooseFlag) {
                builder.append(it.productId + ",")
            }
        }
        // Returns null when no product has chooseFlag set. Otherwise the trailing comma is cut, so
        // chosen ids 5 and 7 give "5,7".
        return if (builder.toString().trim().isEmpty()) {
            null
        } else {
            builder.toString().substring(0, builder.toString().length - 1)
        }
    }

    fun getCanUseCouponProduct(products: List<String>?): String? {
        if (products == null || products.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        // Writes the comma before every item after the first, so no trimming is needed; ["a", "b"]
        // gives "a,b".
        products.forEachIndexed { index, s ->
            if (index > 0) {
                builder.append(",")
            }
            builder.append(s)
        }
        return builder.toString()
    }
}
