/*
 * Supplies the row view for a PaySuccessEmptyBean in a list adapter. It inflates
 * item_pay_success_empty and, when the binder was built with isFullScreenEmptyView, stretches the
 * row to fill the parent's height.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.bean.PaySuccessEmptyBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class PaySuccessEmptyViewBinder constructor(val isFullScreenEmptyView: Boolean = false) : IGCItemViewBinder<PaySuccessEmptyBean, PaySuccessEmptyViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing attachToRoot false leaves attaching the view to the adapter, while the parent
        // still provides the view's layout params.
        val view = inflater.inflate(R.layout.item_pay_success_empty, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<PaySuccessEmptyBean>(view) {
        override fun onBind(item: PaySuccessEmptyBean) {
            if (isFullScreenEmptyView) {
                // Only the height changes, and only when the flag is true; otherwise the height
                // set by the layout is kept.
                view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
