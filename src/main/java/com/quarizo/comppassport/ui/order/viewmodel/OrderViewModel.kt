/*
 * Forwards order list and order detail requests to OrderRepository, with each result delivered
 * through the callback that postCallBack builds for the caller's key.
 */
package com.quarizo.comppassport.ui.order.viewmodel

import android.content.Context
import com.quarizo.comppassport.ui.order.model.OrderRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class OrderViewModel : LiveDataBaseViewModel<OrderRepository>() {

    fun obtainOrders(context: Context, page: Int, key: String) {

        mRepository?.loadOrders(context, page, postCallBack(key))
    }

    fun obtainOrder(context: Context, courseId: String, key: String) {

        // The courseId is passed on as the order id. If mRepository is null, no request is made
        // and no callback fires.
        mRepository?.loadOrder(context, courseId, postCallBack(key))
    }
}
