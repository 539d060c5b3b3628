/*
 * Supplies an audio player widget as a list row and lets the owner reach it through the binder.
 * onCreateViewHolder builds the widget in code and keeps it in playerView, so destroyPlayer and
 * listenIsPPT act on the last widget created and do nothing before the first holder exists. onBind
 * leaves the row unchanged.
 */
package com.quarizo.juvenile.business.player.holder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.business.player.bean.PlayerItem
import com.quarizo.juvenile.business.player.widget.audio.IGCAudioPlayerWidget
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class PlayerItemViewBinder : IGCItemViewBinder<PlayerItem, PlayerItemViewBinder.ViewHolder>() {
    private var playerView: IGCAudioPlayerWidget? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val context = parent.context
        playerView = IGCAudioPlayerWidget(context)
        playerView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(playerView!!)
    }

    fun destroyPlayer() {
        playerView?.destroyPlayerView()
    }

    /**
     * Observes the widget's PPT LiveData for the owner's lifecycle; a null value reaches block as
     * false.
     */
    fun listenIsPPT(owner: LifecycleOwner, block: (isPPT: Boolean) -> Unit) {
        playerView?.isPPTLiveData()?.observe(owner, Observer { block.invoke(it ?: false) })
    }

    inner class ViewHolder(view: View) : IGCViewHolder<PlayerItem>(view) {
        override fun onBind(item: PlayerItem) {
        }
    }
}
