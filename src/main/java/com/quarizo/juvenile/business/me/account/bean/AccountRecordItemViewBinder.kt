package com.quarizo.juvenile.business.me.account.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 * A row of the recharge record: title and time on the left, the amount on the right ("+30元" for
 * a recharge, "-30元" for anything else).
 */
class AccountRecordItemViewBinder : IGCItemViewBinder<AccountRecordItem, AccountRecordItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_account_record, parent, false))
    }

    class ViewHolder(itemView: View) : IGCViewHolder<AccountRecordItem>(itemView) {
        override fun onBind(item: AccountRecordItem) {
            itemView.findViewById<TextView>(R.id.tvRecordTitle).text = item.title
            itemView.findViewById<TextView>(R.id.tvRecordTime).text = item.createTime
            // Only 1 gets a plus. The default 0 and every other type show a minus.
            val sign = if (item.type == TYPE_RECHARGE) "+" else "-"
            // The price is shown as sent. "30" becomes "+30元", and a null price becomes "+0元" or
            // "-0元".
            itemView.findViewById<TextView>(R.id.tvRecordAmount).text = "$sign${item.price ?: "0"}元"
        }
    }

    companion object {
        const val TYPE_RECHARGE = 1
    }
}
