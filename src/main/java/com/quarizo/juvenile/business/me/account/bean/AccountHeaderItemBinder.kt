/*
 * Binds the account header row of a multi-type list, which shows a balance, a price, an optional
 * sell tip, a pay button and a three-column grid of purchase grades drawn by
 * AccountHeaderPurchaseItemViewBinder. onBindViewHolder casts the item and hands it to the
 * holder's render. The selected grade is the entry of rechargeGrade whose getProductDefault() is
 * 1, and both the price text and the pay click use it.
 */
package com.quarizo.juvenile.business.me.account.bean

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libdata.manager.ManagerRegistry
import com.robinhood.ticker.TickerView
import me.drakeet.multitype.ItemViewBinder

class AccountHeaderItemBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    /**
     * Read when the pay button is clicked, not when the row is bound, so setting it after binding
     * still takes effect; while null, a click does nothing.
     */
    var payClickListener: OnPayClickListener? = null

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            inflateViewHolder(inflater, parent)

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Throws ClassCastException if the adapter routes any other item or holder type here.
        bindItem(holder as ViewHolder, item as AccountHeaderItem)
    }

    internal fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var view = inflater.inflate(R.layout.item_account_header, parent, false)
        return ViewHolder(view)
    }

    internal fun bindItem(holder: ViewHolder, item: AccountHeaderItem) {
        holder.render(item)
    }

    interface OnPayClickListener {
        fun onPayClick(item: AccountHeaderPurchaseItem)
    }

    inner class ViewHolder(itemView: View) :
            BaseViewHolder(itemView),
            AccountHeaderPurchaseItemViewBinder.OnItemClickListener {

        /**
         * Created once per holder; the null check in initRecyclerView stops later renders from
         * replacing it.
         */
        private var innerAdapter: MultiTypeAdapter? = null

        @SuppressWarnings("ClickableViewAccessibility")
        fun render(item: AccountHeaderItem) {
            val mContext = itemView.context
            initRecyclerView(mContext, itemView.findViewById<RecyclerView>(R.id.innerRecyclerView), item.rechargeGrade)
            // Throws from getCheckGrade when no grade is marked default.
            itemView.findViewById<TextView>(R.id.tvCoast).text = "支付金额：${getCheckGrade(item).productPrice}元"
            itemView.findViewById<TickerView>(R.id.tvBalance).text = "${item.balance}元"

            // The label is written only when a cached tip exists, so a null keeps whatever text
            // the layout or an earlier bind left.
            val selTip = ManagerRegistry.getCachedG(mContext).getSellTips()
            if (selTip != null) {
                itemView.findViewById<TextView>(R.id.sellTip).text = selTip!!
            }


            itemView.findViewById<Button>(R.id.btnPay).isEnabled = item.btnEnable

            itemView.findViewById<Button>(R.id.btnPay).setOnClickListener {
                // The default grade is looked up again from the bound item at click time.
                payClickListener?.onPayClick(getCheckGrade(item))
            }
        }

        private fun initRecyclerView(context: Context, innerRecyclerView: RecyclerView, rechargeGrade: List<AccountHeaderPurchaseItem>) {
            // Adapter, data and layout manager are set on the first render of this holder only,
            // and later renders reuse them, including the first rechargeGrade list.
            if (innerAdapter == null) {
                innerAdapter = MultiTypeAdapter()
                innerAdapter!!.registerBinder(AccountHeaderPurchaseItem::class.java, AccountHeaderPurchaseItemViewBinder(this))
                innerAdapter!!.setData(rechargeGrade)
                innerRecyclerView.layoutManager = GridLayoutManager(context, 3)
                innerRecyclerView.adapter = innerAdapter
            }
        }

        /**
         * Returns the first grade whose getProductDefault() is 1; with defaults [0, 1, 1] it
         * returns the second entry, and with none or an empty list it throws NullPointerException.
         */
        fun getCheckGrade(item: AccountHeaderItem): AccountHeaderPurchaseItem {
            item.rechargeGrade.forEach {
                if (it.getProductDefault() == 1) {
                    return it
                }
            }
            throw NullPointerException("must return item")
        }

        override fun onItemClick(item: AccountHeaderPurchaseItem) {
        }
    }
}
