/*
 * Supplies the row for BottomPlaceHolderBean items in a multitype list. Each holder is inflated
 * from one fixed layout, and binding changes nothing, so every such row looks the same.
 */
package com.quarizo.feature.home.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.BottomPlaceHolderBean

import me.drakeet.multitype.ItemViewBinder

class BottomPlaceHolderViewBinder : ItemViewBinder<BottomPlaceHolderBean, BottomPlaceHolderViewBinder.ViewHolder>() {
    private val TAG = "BottomPlaceHolderViewBinder"

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params are resolved.
        val view = inflater.inflate(R.layout.home_bottom_place_holder_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: BottomPlaceHolderBean) {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
