/*
 * onBind fills the balance text, then keeps the bean's payment type in line with
 * isPaymentNotRequired, hiding the WeChat and Alipay rows when only balance is allowed. It then
 * wires each row's click and draws the check marks from the bean. Every change of choice, by a
 * click or by the forced switch to balance, goes through choose. choose writes the bean, redraws
 * the marks and calls onPaymentChanged, so the bean, the screen and the caller stay in step.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutPaymentBean
import com.quarizo.comppassport.ui.checkout.model.bean.PaymentType
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 * The payment row of the checkout page: pay from the account balance (showing the balance), by
 * WeChat pay or by Alipay. The chosen way is kept in the bean and told to [onPaymentChanged]. When
 * [isPaymentNotRequired] answers true (nothing to pay, or sku type "1") only the balance way is
 * offered and it stays chosen.
 */
class CheckoutPaymentViewBinder(
        private val isPaymentNotRequired: () -> Boolean,
        private val onPaymentChanged: (PaymentType) -> Unit
) : IGCItemViewBinder<CheckoutPaymentBean, CheckoutPaymentViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_checkout_payment, parent, false))
    }

    inner class ViewHolder(itemView: View) : IGCViewHolder<CheckoutPaymentBean>(itemView) {

        /**
         * Row ids keyed by payment type. Only the rows listed here get a click listener.
         */
        private val rows = mapOf(
                PaymentType.TYPE_BALANCE to R.id.payBalance,
                PaymentType.TYPE_WECHAT_PAY to R.id.payWeChat,
                PaymentType.TYPE_ALI_PAY to R.id.payAli)

        /**
         * Check-mark ids under the same keys as rows. showChecked walks this map, so each listed
         * type's mark is redrawn on every change.
         */
        private val checks = mapOf(
                PaymentType.TYPE_BALANCE to R.id.payBalanceCheck,
                PaymentType.TYPE_WECHAT_PAY to R.id.payWeChatCheck,
                PaymentType.TYPE_ALI_PAY to R.id.payAliCheck)

        override fun onBind(item: CheckoutPaymentBean) {
            // A null balance shows as "0" rather than failing or printing "null".
            itemView.findViewById<TextView>(R.id.tvBalance).text =
                    itemView.context.getString(R.string.passport_checkout_balance, item.accountBalance?.toPlainString() ?: "0")
            val onlyBalance = isPaymentNotRequired()
            // The switch goes through choose, so onPaymentChanged fires during the bind itself.
            // When balance is already stored, nothing is sent.
            if (onlyBalance && item.paymentType != PaymentType.TYPE_BALANCE) {
                choose(item, PaymentType.TYPE_BALANCE)
            }
            itemView.findViewById<View>(R.id.payWeChat).visibility = if (onlyBalance) View.GONE else View.VISIBLE
            itemView.findViewById<View>(R.id.payAli).visibility = if (onlyBalance) View.GONE else View.VISIBLE
            // Listeners are set again on every bind, replacing the old ones. A recycled holder
            // therefore acts on the item now bound, not an earlier one.
            rows.forEach { (type, rowId) ->
                itemView.findViewById<View>(rowId).setOnClickListener { choose(item, type) }
            }
            // Drawn from the bean, so a rebind shows the choice stored earlier.
            showChecked(item.paymentType)
        }

        private fun choose(item: CheckoutPaymentBean, type: PaymentType) {
            item.paymentType = type
            showChecked(type)
            onPaymentChanged(type)
        }

        /**
         * The mark for type is switched on and every other listed mark off. Both the selected
         * state and the icon are set.
         */
        private fun showChecked(type: PaymentType) {
            checks.forEach { (rowType, checkId) ->
                itemView.findViewById<ImageView>(checkId).isSelected = rowType == type
                itemView.findViewById<ImageView>(checkId).setImageResource(
                        if (rowType == type) R.mipmap.icon_coupon_selected else R.mipmap.icon_coupon_unselected)
            }
        }
    }
}
