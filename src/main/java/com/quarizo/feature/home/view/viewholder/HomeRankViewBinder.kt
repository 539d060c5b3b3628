/*
 * Binds a HomeRankBean to a home row that holds a title and a horizontal list of rank cards. Each
 * Holder sets up its inner MultiTypeAdapter and RecyclerView once. onBind then refills the
 * holder's ranks list in place and refreshes the inner adapter, so a recycled row reuses the same
 * inner list.
 */
package com.quarizo.feature.home.view.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeRankBean
import com.quarizo.feature.home.model.bean.HomeRankItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Rank module of the home page ("card-rank-horizon-style"): the module title over the rank cards,
 * which scroll sideways; each card opens its rank list.
 */
class HomeRankViewBinder : IGCItemViewBinder<HomeRankBean, HomeRankViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_home_rank, parent, false))
    }

    class Holder(itemView: View) : IGCViewHolder<HomeRankBean>(itemView) {

        /**
         * Backs the inner adapter's items, and is cleared and refilled on each bind rather than
         * replaced.
         */
        private val ranks = mutableListOf<HomeRankItemBean>()

        private val rankAdapter = MultiTypeAdapter().apply {
            register(HomeRankItemBean::class.java, HomeRankItemViewBinder())
            items = ranks
        }

        init {
            itemView.findViewById<RecyclerView>(R.id.rvRankList).apply {
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                adapter = rankAdapter
            }
        }

        override fun onBind(item: HomeRankBean) {
            val title = item.homeModuleItemBean?.title
            itemView.findViewById<IGCTextView>(R.id.tvRankModuleTitle).apply {
                text = title
                // A module without a title shows only its cards.
                visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Cleared first so that a recycled row never keeps the cards of the item it showed
            // before; null ranks leave the list empty.
            ranks.clear()
            item.ranks?.let { ranks.addAll(it) }
            // The whole inner list is redrawn, because any number of cards may have changed.
            rankAdapter.notifyDataSetChanged()
        }
    }
}
