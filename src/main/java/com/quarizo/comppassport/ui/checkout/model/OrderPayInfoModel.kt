/*
 * Carries the nullable order id, buy date and pay type of an order.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.annotation.Keep

@Keep
data class OrderPayInfoModel(val orderId: String?, val buyDate: String?, val payType: String?)
