/*
 * Shows BroadcastCaptainBean items as list rows built in code rather than from XML.
 * onCreateViewHolder makes an IGCBroadcastCaptionView, and each bind logs, then hands the bean
 * through the holder to that view's render.
 */
package com.quarizo.feature.home.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quarizo.feature.home.model.bean.BroadcastCaptainBean
import com.quarizo.feature.home.view.widgets.IGCBroadcastCaptionView
import com.orhanobut.logger.Logger

import me.drakeet.multitype.ItemViewBinder

class BroadcastBeanViewBinder : ItemViewBinder<BroadcastCaptainBean, BroadcastBeanViewBinder.ViewHolder>() {
    private val TAG = "BroadcastBeanViewBinder"

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup): ViewHolder {
        val view = IGCBroadcastCaptionView(parent.context).apply {
            // A view built in code has no layout params, so these make the row fill the list's
            // width and size its height to its content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder, broadcastCaptainBean: BroadcastCaptainBean) {
        Logger.d(TAG + "#onBindViewHolder")
        holder.render(broadcastCaptainBean)
    }

    /**
     * Keeps the view with its concrete type so render needs no cast.
     */
    class ViewHolder(val view: IGCBroadcastCaptionView) : RecyclerView.ViewHolder(view) {

        fun render(broadcastCaptainBean: BroadcastCaptainBean) {
            view.render(broadcastCaptainBean)
        }
    }
}
