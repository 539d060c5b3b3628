/*
 * Binds an account balance row in a multi-type list by inflating a fixed layout. On each bind it
 * fills the balance amount and its description and sets the recharge button to open an account
 * route.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quarizo.clicks
import com.quarizo.comppassport.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.button.IGCCommonButton

import me.drakeet.multitype.ItemViewBinder

class OrderBalanceViewBinder : ItemViewBinder<OrderBalanceModel, OrderBalanceViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.igc_view_order_balance, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderBalanceModel) {
        // The value is converted through a string template, so any numeric type is shown in its
        // default text form.
        holder.itemView.findViewById<TextView>(R.id.tvBalance).text = "${item.accountBalance}"
        holder.itemView.findViewById<TextView>(R.id.tvBalanceDesc).text = item.accountBalanceText
        // The click handler is attached on every bind, so a recycled holder never keeps a stale
        // action; the route it opens does not depend on the item.
        holder.itemView.findViewById<IGCCommonButton>(R.id.btnRecharge).clicks {
            RouterHelper.openRoute(holder.itemView.context, "juvenile.dedao.app", "/go/account")
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
