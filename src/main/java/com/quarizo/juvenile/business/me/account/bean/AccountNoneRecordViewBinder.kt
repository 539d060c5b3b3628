/*
 * Renders an AccountNoneRecord item in a MultiType list: onCreateViewHolder inflates
 * item_account_none_record without attaching it to the parent, and onBindViewHolder writes the
 * record's text into that root view.
 */
package com.quarizo.juvenile.business.me.account.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder

import me.drakeet.multitype.ItemViewBinder


class AccountNoneRecordViewBinder() : ItemViewBinder<AccountNoneRecord, AccountNoneRecordViewBinder.ViewHolder>() {

    public override fun onBindViewHolder(holder: ViewHolder, accountNoneRecord: AccountNoneRecord) {
        // The cast requires the layout's root to be a TextView; any other root type throws
        // ClassCastException at bind time.
        val view = holder.itemView as TextView
        view.text = accountNoneRecord.text
    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_account_none_record, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

}
