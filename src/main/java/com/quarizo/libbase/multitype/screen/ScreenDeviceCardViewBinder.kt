/*
 * Binds each LelinkServiceInfo to a device row in a RecyclerView, showing its name with an icon
 * and text colour chosen by the landscape flag fixed at construction. A tap on a row is first
 * recorded with AutoPointTracker and then passed to the listener given through setItemClick.
 */
package com.quarizo.libbase.multitype.screen

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quarizo.libbase.R
import com.quarizo.libbase.widget.screen.BJCenterViewRightScreen
import com.quarizo.libwidget.textview.IGCTextView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.luojilab.netsupport.autopoint.AutoPointTracker

import me.drakeet.multitype.ItemViewBinder

class ScreenDeviceCardViewBinder(private val isLand: Boolean) : ItemViewBinder<LelinkServiceInfo, ScreenDeviceCardViewBinder.ViewHolder>() {

    /**
     * Unset until setItemClick runs; a row tapped before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceListener: BJCenterViewRightScreen.ScreenDeviceClickListener

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_screen_device_view, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LelinkServiceInfo) {
        setIconAndTextColor(isLand,holder)
        val name = holder.itemView.findViewById<IGCTextView>(R.id.screen_device_name)
        name.text = item.name
        // The lambda captures this bind's item, so a recycled row reports the device it was last
        // bound to.
        holder.itemView.setOnClickListener {
            AutoPointTracker.getInstance().trackClick(it)
            deviceListener.onDeviceClick(item)
        }
    }

    fun setItemClick(deviceListener : BJCenterViewRightScreen.ScreenDeviceClickListener){
        this.deviceListener = deviceListener
    }

    /**
     * When isLand is true the row gets the normal icon and white text; otherwise it gets the grey
     * icon and the main text colour.
     */
    fun setIconAndTextColor(isLand: Boolean,holder: ViewHolder) {
        if (isLand) {
            holder.itemView.findViewById<ImageView>(R.id.screen_device_icon).setImageResource(R.mipmap.bj_tv_screen_play)
            holder.itemView.findViewById<IGCTextView>(R.id.screen_device_name).setTextColor(holder.itemView.context.resources.getColor(R.color.white))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.screen_device_icon).setImageResource(R.mipmap.bj_tv_screen_play_grey)
            holder.itemView.findViewById<IGCTextView>(R.id.screen_device_name).setTextColor(holder.itemView.context.resources.getColor(R.color.dd_base_text_main))
        }

    }

    /**
     * Caches no child views; each bind looks them up by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
