/*
 * Binds one reading-plan study task to a list row and routes its click to OnStudyItemClickListener
 * according to the task's type. Status "1" marks the task done: the done view is shown and the go
 * view hidden, and the reverse for any other status. The task's type picks the subtitle text,
 * whether the energy icon shows, and which listener method receives the click. The theme bean
 * supplies the title colour.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setOnViewClick
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanBookItemBean

class ReadPlanBookItemViewBinder(
    val themeBean: ReadPlanThemeBean,
    val itemClickListener: OnStudyItemClickListener
) :
    IGCItemViewBinder<ReadPlanBookItemBean, ReadPlanBookItemViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_read_plan_book_item, parent, false))
    }

    inner class Holder(itemView: View) : IGCViewHolder<ReadPlanBookItemBean>(itemView) {

        override fun onBind(item: ReadPlanBookItemBean) {
            // A null audio or a null audioFree compares unequal to 1, so the try-listen logo is
            // hidden in both cases.
            if (item.audio?.audioFree != 1) {
                itemView.findViewById<IGCTextView>(R.id.itemTryListenLogo).visibility = View.GONE
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemTryListenLogo).visibility = View.VISIBLE
            }
            if ("1" == item.status) {
                itemView.findViewById<IGCTextView>(R.id.itemDone).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.itemGo).visibility = View.GONE
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemDone).visibility = View.GONE
                itemView.findViewById<IGCTextView>(R.id.itemGo).visibility = View.VISIBLE
            }
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title
            itemView.findViewById<IGCTextView>(R.id.itemTitle).setTextColor(themeBean.textColor)
            if ("1" == item.status) {
                itemView.findViewById<IGCTextView>(R.id.itemDone).visibility = View.VISIBLE
                itemView.findViewById<IGCTextView>(R.id.itemGo).visibility = View.GONE
            } else {
                itemView.findViewById<IGCTextView>(R.id.itemDone).visibility = View.GONE
                itemView.findViewById<IGCTextView>(R.id.itemGo).visibility = View.VISIBLE
            }
            // Types other than "1", "2" and "3" leave the subtitle and energy icon as a previous
            // bind on this recycled row set them.
            when (item.type) {
                "1", "2" -> {
                    // Both status branches show the energy icon. Only the subtitle text differs
                    // between a done task and a pending one.
                    if ("1" == item.status) {
                        itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = "已获得"
                        itemView.findViewById<View>(R.id.itemEnergyIcon).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = "可获得能量"
                        itemView.findViewById<View>(R.id.itemEnergyIcon).visibility = View.VISIBLE
                    }
                }
                "3" -> {
                    itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = "有机会上作品广场精选"
                    itemView.findViewById<View>(R.id.itemEnergyIcon).visibility = View.GONE
                }
            }
            // The click goes to onAudioClick for type "1", onAnswerClick for type "2" and
            // onNoteClick for type "3". Any other type, including null, does nothing.
            itemView.setOnViewClick {
                when (item.type) {
                    "1" -> {
                        itemClickListener.onAudioClick(item)
                    }
                    "2" -> {
                        itemClickListener.onAnswerClick(item)
                    }
                    "3" -> {
                        itemClickListener.onNoteClick(item)
                    }
                }
            }
        }
    }

    /**
     * Has one callback per task type. Each receives the bound bean, so the implementer can read
     * its type, status and audio fields.
     */
    interface OnStudyItemClickListener {
        fun onAnswerClick(item: ReadPlanBookItemBean)
        fun onAudioClick(item: ReadPlanBookItemBean)
        fun onNoteClick(item: ReadPlanBookItemBean)
    }
}
