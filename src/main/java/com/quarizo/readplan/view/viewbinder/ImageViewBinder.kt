/*
 * Shows one picked LocalMedia image as a list tile with two tap targets. Tapping the image hands
 * the item to preview, and tapping the delete icon hands a position to delByPosition, so removal
 * is left to the caller. Listeners are set again on each bind, so a recycled holder reports its
 * current item.
 */
package com.quarizo.readplan.view.viewbinder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.readplan.R
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class ImageViewBinder(
    private val preview: (localMedia: LocalMedia) -> Unit,
    private val delByPosition: (position: Int) -> Unit
) :
    IGCItemViewBinder<LocalMedia, ImageViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_read_plan_select_image_layout, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : IGCViewHolder<LocalMedia>(itemView) {
        override fun onBind(item: LocalMedia) {
            itemView.findViewById<DDImageView>(R.id.ivSelect).click {
                preview(item)
            }
            itemView.findViewById<DDImageView>(R.id.ivDelSelect).click {
                // Passes the value getPosition gives for this holder at tap time, not at bind
                // time.
                delByPosition(getPosition(this))
            }
            itemView.findViewById<DDImageView>(R.id.ivSelect).setLocalImage(Uri.fromFile(File(item.path)), Uri.parse(item.path))
        }
    }
}
