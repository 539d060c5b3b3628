/*
 * Binds a ReadPlanNoteBean to a note row that shows the note text under a fixed title string.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanNoteBean

class ReadPlanNoteViewBinder : IGCItemViewBinder<ReadPlanNoteBean, ReadPlanNoteViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_read_plan_sale_buy_note, parent, false))
    }

     class Holder(view: View) : IGCViewHolder<ReadPlanNoteBean>(view) {

        override fun onBind(item: ReadPlanNoteBean) {
            val tvNote = itemView.findViewById<IGCTextView>(R.id.itemBuyNote)
            tvNote.text = item.note
            // The title comes from a string resource rather than the bean, so every note row shows
            // the same heading.
            itemView.findViewById<TextView>(R.id.tvTitle).setText(R.string.read_plan_buy_note)
            // tvMore is hidden on every bind, so this row never shows it, whatever the layout's
            // default visibility.
            itemView.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        }
    }
}
