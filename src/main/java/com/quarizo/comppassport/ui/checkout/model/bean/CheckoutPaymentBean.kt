/*
 * Carries the chosen payment type, which defaults to balance, plus the paid total and the account
 * balance; it is compared and hashed field by field.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

import com.quarizo.libbase.BaseBean

import io.realm.internal.Keep

import java.math.BigDecimal

@Keep
data class CheckoutPaymentBean(
        var paymentType: PaymentType = PaymentType.TYPE_BALANCE,

        val totalPaidOut: BigDecimal?,

        val accountBalance: BigDecimal?
) : BaseBean() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutPaymentBean) return false

        if (paymentType != other.paymentType) return false
        if (totalPaidOut != other.totalPaidOut) return false
        return accountBalance == other.accountBalance
    }

    override fun hashCode(): Int {
        // paymentType is non-null, so its hash seeds the result directly; it is also a var, so
        // changing it moves the bean's hash.
        var result = paymentType.hashCode()
        result = 31 * result + (totalPaidOut?.hashCode() ?: 0)
        result = 31 * result + (accountBalance?.hashCode() ?: 0)
        return result
    }

}
