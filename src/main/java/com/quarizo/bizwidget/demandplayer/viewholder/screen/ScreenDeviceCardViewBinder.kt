/*
 * Binds each LelinkServiceInfo into a list row that shows the device name, with the icon and text
 * colour chosen by the landscape flag given at construction. Call setItemClick before any row can
 * be tapped, because every row's click handler reads the lateinit listener.
 */
package com.quarizo.bizwidget.demandplayer.viewholder.screen

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.bizwidget.demandplayer.screen.BJCenterViewRightScreen
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import me.drakeet.multitype.ItemViewBinder

class ScreenDeviceCardViewBinder(private val isLand: Boolean) : ItemViewBinder<LelinkServiceInfo, ScreenDeviceCardViewBinder.ViewHolder>() {

    private lateinit var deviceListener: BJCenterViewRightScreen.ScreenDeviceClickListener
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_screen_device_view, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LelinkServiceInfo) {
        setIconAndTextColor(isLand, holder)
        holder.itemView.findViewById<IGCTextView>(R.id.screen_device_name).text = item.name

        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            deviceListener.onDeviceClick(item)
        }
    }

    fun setItemClick(deviceListener: BJCenterViewRightScreen.ScreenDeviceClickListener) {
        this.deviceListener = deviceListener
    }

    /**
     * The isLand parameter shadows the field. When it is true, the row gets the white text and the
     * igc icon. Otherwise it gets the grey icon and the main text colour.
     */
    fun setIconAndTextColor(isLand: Boolean, holder: ViewHolder) {
        if (isLand) {
            holder.itemView.findViewById<ImageView>(R.id.screen_device_icon).setImageResource(R.mipmap.igc_tv_screen_play)

            holder.itemView.findViewById<IGCTextView>(R.id.screen_device_name)
                .setTextColor(holder.itemView.context.resources.getColor(R.color.white))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.screen_device_icon).setImageResource(R.mipmap.bj_tv_screen_play_grey)

            holder.itemView.findViewById<IGCTextView>(R.id.screen_device_name)
                .setTextColor(holder.itemView.context.resources.getColor(R.color.dd_base_text_main))

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
