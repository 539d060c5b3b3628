/*
 * Shows a placeholder row for a FreeZoneEmptyItem using the empty layout. A binder built with
 * isFullScreenEmptyView set stretches each bound row to fill its parent's height.
 */
package com.quarizo.feature.freezone.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.feature.freezone.model.bean.FreeZoneEmptyItem
import com.quarizo.feature.home.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 * @className: FreeZoneEmptyViewBinder
 * @packageName: com.quarizo.feature.freezone.view.viewbinder
 */
class FreeZoneEmptyViewBinder(val isFullScreenEmptyView: Boolean = false) :
    IGCItemViewBinder<FreeZoneEmptyItem, FreeZoneEmptyViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_free_zone_empty, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * 自定义ViewHolder
     */
    inner class ViewHolder(val view: View) :
        IGCViewHolder<FreeZoneEmptyItem>(view) {

        override fun onBind(item: FreeZoneEmptyItem) {
            // When the flag is false the height is left as the inflated layout set it.
            if (isFullScreenEmptyView) {
                view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
