/*
 * Supplies the MultiType row for CardBalanceBean: item_card_balance_bean is inflated into a
 * ViewHolder that finds the tvBalance view once, and each bind copies accountBalance into it. Both
 * callbacks first ask Robust's PatchProxy whether a patch handles the call.
 */
package com.quarizo.libbase.multitype.home2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import me.drakeet.multitype.ItemViewBinder

class CardBalanceBeanViewBinder : ItemViewBinder<CardBalanceBean, CardBalanceBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardBalanceBeanViewBinder.ViewHolder {
        // If PatchProxy reports the call as supported, the patch's result is cast and returned and
        // the inflation below is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 10000, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as CardBalanceBeanViewBinder.ViewHolder
        }

        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        val itemView = inflater.inflate(R.layout.item_card_balance_bean, parent, false)
        return CardBalanceBeanViewBinder.ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CardBalanceBeanViewBinder.ViewHolder, cardBalanceBean: CardBalanceBean) {
        if (PatchProxy.proxy(arrayOf(holder, cardBalanceBean), this, changeQuickRedirect, false, 10001, arrayOf<Class<*>>(CardBalanceBeanViewBinder.ViewHolder::class.java, CardBalanceBean::class.java), Void.TYPE).isSupported) {
            return
        }

        // With a null balance the text view keeps whatever text it already shows.
        if (null != cardBalanceBean.accountBalance) {
            holder.getDdTextView().setText(cardBalanceBean.accountBalance)
        }
    }

    /**
     * ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder so binds reuse it; the !! and the cast throw if the layout
         * lacks tvBalance or it is not an IGCTextView.
         */
        private val ddTextView: IGCTextView = itemView.findViewById<View>(R.id.tvBalance)!! as IGCTextView
        fun getDdTextView(): IGCTextView {
            return ddTextView
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
