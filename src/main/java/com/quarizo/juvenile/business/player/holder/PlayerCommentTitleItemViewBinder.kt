/*
 * Binds a PlayerCommentTitleItem into a list row: each holder inflates the
 * player_comment_title_item layout, and each bind sets the tvTitle text and swaps the whole row
 * background for the item's drawable resource.
 */
package com.quarizo.juvenile.business.player.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.bean.PlayerCommentTitleItem
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView

class PlayerCommentTitleItemViewBinder : IGCItemViewBinder<PlayerCommentTitleItem, PlayerCommentTitleItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView, while parent still supplies
        // the layout params.
        val view = inflater.inflate(R.layout.player_comment_title_item, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(val view: View) : IGCViewHolder<PlayerCommentTitleItem>(view) {
        override fun onBind(item: PlayerCommentTitleItem) {
            view.findViewById<IGCTextView>(R.id.tvTitle).text = item.title
            view.setBackgroundResource(item.bgResource)
        }
    }
}
