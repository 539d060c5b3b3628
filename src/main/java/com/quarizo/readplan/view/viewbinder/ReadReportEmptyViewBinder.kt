/*
 * Renders an empty-state row for a read-report list and takes no data from the bound item. On bind
 * it can stretch the row to its parent's height. When the list uses a staggered grid, it also
 * makes the row span every column.
 */
package com.quarizo.readplan.view.viewbinder

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadReportEmptyBean

class ReadReportEmptyViewBinder(val isFullScreenEmptyView: Boolean = false) //全屏占满layout
    : IGCItemViewBinder<ReadReportEmptyBean, ReadReportEmptyViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_read_report_empty, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<ReadReportEmptyBean>(view) {

        override fun onBind(item: ReadReportEmptyBean) {
            if (isFullScreenEmptyView) {
                // -1 is MATCH_PARENT, so the row fills the list's height. The flag belongs to the
                // binder, so every holder it creates gets the same height.
                this.view.layoutParams.height = -1
            }

            setFullSpan(this)
        }

        private fun setFullSpan(holder: RecyclerView.ViewHolder) {
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            // The type check skips other layout managers, whose params are not staggered-grid
            // params and have no full-span setting.
            if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

}
