package com.quarizo.juvenile.business.me.purchased.holder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanBean
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The reading plans row at the top of the study room: the user's plans side by side, each bound
 * by [ReadPlanItemViewBinder]. The row keeps the plan list itself, so a plan moved to the front of
 * [ReadPlanBean.list] shows first after the next notify.
 */
class ReadPlanViewBinder : IGCItemViewBinder<ReadPlanBean, ReadPlanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_purchase_read_plan, parent, false))
    }

    class ViewHolder(itemView: View) : IGCViewHolder<ReadPlanBean>(itemView) {

        /**
         * There is one inner adapter per holder, reused for every plan list bound to it.
         */
        private val adapter = MultiTypeAdapter().apply {
            register(ReadPlanItemBean::class.java, ReadPlanItemViewBinder())
        }

        init {
            val list = itemView.findViewById<RecyclerView>(R.id.rvReadPlan)
            // The plans run side by side, and the row itself scrolls horizontally.
            list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }

        override fun onBind(item: ReadPlanBean) {
            adapter.items = item.list
            // No diff of the plans is known, so the whole row is redrawn. A reordered list shows
            // its new order.
            adapter.notifyDataSetChanged()
        }
    }
}
