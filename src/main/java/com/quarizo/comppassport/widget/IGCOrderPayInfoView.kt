/*
 * Shows an order's payment details. Each call to render copies the order id, the payment type and
 * the purchase date from an OrderPayInfoModel into three text views.
 */
package com.quarizo.comppassport.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater

import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderPayInfoModel
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.igc_view_order_pay_info.view.*

class IGCOrderPayInfoView : ConstraintLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr) {
        if (context != null) {
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_view_order_pay_info, this)
        }
    }

    fun render(item: OrderPayInfoModel) {
        // The safe calls skip any of these text views that is null, for example when a null
        // context meant the constructor inflated nothing.
        orderNumber?.text = item.orderId
        orderPayType?.text = item.payType
        orderPayTime?.text = item.buyDate
    }
}
