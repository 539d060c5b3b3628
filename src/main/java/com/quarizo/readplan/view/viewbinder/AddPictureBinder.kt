/*
 * Shows a fixed "add" tile in a list and passes taps on it to the addPicture callback given to the
 * binder, so the host screen decides how new pictures are picked; the EmptyResponse item is never
 * read.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.readplan.R

class AddPictureBinder(private val addPicture: () -> Unit) :
    IGCItemViewBinder<EmptyResponse, AddPictureBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        val itemView =
            inflater.inflate(R.layout.item_read_plan_select_image_add_layout, group, false)
        return ViewHolder(itemView)
    }

    /**
     * Inner so the holder can call addPicture from the enclosing binder.
     */
    inner class ViewHolder(itemView: View) : IGCViewHolder<EmptyResponse>(itemView) {

        override fun onBind(item: EmptyResponse) {
            itemView.click {
                addPicture()
            }
        }
    }
}
