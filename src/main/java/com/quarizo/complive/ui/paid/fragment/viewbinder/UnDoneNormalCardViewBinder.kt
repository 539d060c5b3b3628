/*
 * Shows an UnDoneNormalCard as one RecyclerView row through the multitype adapter:
 * onCreateViewHolder inflates the row layout once per holder, then onBindViewHolder fills its
 * title, date and cover image from the card's fields each time the row is bound.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.complive.AppResourceIds
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * 类说明：未直播完成的普通直播间
 */

class UnDoneNormalCardViewBinder : ItemViewBinder<UnDoneNormalCard, UnDoneNormalCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the row itself.
        val root = inflater.inflate(AppResourceIds.LayoutIds.item_un_done_normal_card, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, unDoneNormalCard: UnDoneNormalCard) {
        // Child views are looked up by id on every bind, since the holder caches none.
        holder.itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvTitle).text = unDoneNormalCard.videoTitle
        holder.itemView.findViewById<IGCTextView>(AppResourceIds.ViewIds.tvDate).text = unDoneNormalCard.videoLiveTime
        // The grey tag drawable is passed as the fallback resource.
        DdImageUtils.loadWithPlaceholder(holder.itemView.context, holder.itemView.findViewById<ImageView>(AppResourceIds.ViewIds.ivCover), unDoneNormalCard.videoImageUrl, AppResourceIds.DrawableIds.dd_base_bg_tag_grey)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
