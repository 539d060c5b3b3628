/*
 * Binds one home-section title row in a MultiType list: it inflates a layout holding title,
 * subtitle and action text views, then on each bind fills their text, shows or hides them, picks
 * the action color, wires click handlers and applies the item's left and right margins. Each
 * optional field sets view state in both branches, because a recycled holder keeps whatever the
 * previous item left behind.
 */
package com.quarizo.libbase.multitype.home

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

class HomeTitleItemViewBinder : ItemViewBinder<HomeTitleItem, HomeTitleItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_title_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, homeTitleItem: HomeTitleItem) {
        holder.itemView.findViewById<IGCTextView>(R.id.tv_title).text = homeTitleItem.title
        // A missing subtitle is made INVISIBLE rather than GONE, so the view keeps its space in
        // the layout.
        if (homeTitleItem.subTitle != null) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_sub_title).text = homeTitleItem.subTitle
            holder.itemView.findViewById<IGCTextView>(R.id.tv_sub_title).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_sub_title).visibility = View.INVISIBLE
        }

        if (homeTitleItem.action != null) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).text = homeTitleItem.action
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).visibility = View.VISIBLE

        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).visibility = View.INVISIBLE
        }

        // actionColor is a color resource id resolved through ContextCompat.getColor, not an ARGB
        // value; 0 means none was given, and the default R.color.dd_base_app is used.
        if (homeTitleItem.actionColor != 0) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).setTextColor(ContextCompat.getColor(holder.itemView.context,
                homeTitleItem.actionColor))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }

        if (homeTitleItem._subtitleClickEvent != null) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_sub_title).setOnClickListener(homeTitleItem._subtitleClickEvent)
        } else {
            // Clearing the listener stops a recycled row from firing the previous item's subtitle
            // handler.
            holder.itemView.findViewById<IGCTextView>(R.id.tv_sub_title).setOnClickListener(null)
        }

        if (homeTitleItem._titleClickEvent != null) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_title).setOnClickListener(homeTitleItem._titleClickEvent)
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_title).setOnClickListener(null)
        }

        // The lambda reads _actionClickEvent again when clicked, so the item's current handler
        // runs, not one captured at bind time.
        if (homeTitleItem._actionClickEvent != null) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).setOnClickListener {
                homeTitleItem._actionClickEvent!!.onClick(it)
            }
        } else {
            // Without a custom click handler, the action opens its router target
            holder.itemView.findViewById<IGCTextView>(R.id.tv_action).setOnClickListener(object : RepeatClickListener() {
                override fun onRepeatClick(view: View) {
                    // The router target is read from the item bound at the time of this bind.
                    RouterHelper.openUrl(view.context, homeTitleItem.actionRouter)
                }
            })
        }

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = homeTitleItem.marginLeft
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = homeTitleItem.marginRight
        // Changing layout params in place does not relayout the view, so the new margins only
        // appear after this request; the cast above requires the parent to supply
        // MarginLayoutParams.
        holder.itemView.requestLayout()

    }

    /**
     * The holder stores no view references, so onBindViewHolder looks up each view by id on every
     * bind.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
