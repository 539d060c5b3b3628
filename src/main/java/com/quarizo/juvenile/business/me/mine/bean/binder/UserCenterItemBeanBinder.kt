/*
 * Renders one user-center row for a MultiType adapter. onCreateViewHolder inflates the row layout.
 * onBindViewHolder fills the label and description, picks the right icon and description color
 * with fallbacks, wires the click and shows or hides the divider.
 */
package com.quarizo.juvenile.business.me.mine.bean.binder

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.mine.bean.UserCenterItemBean
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

class UserCenterItemBeanBinder(internal var listener: OnItemClickListener?) :
        ItemViewBinder<UserCenterItemBean, UserCenterItemBeanBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_user_center_item, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserCenterItemBean) {
        holder.itemView.findViewById<IGCTextView>(R.id.tvLabel).text = item.label
        holder.itemView.findViewById<IGCTextView>(R.id.tvDesc).text = item.desc

        // A rightResId of 0 means no icon was given, so the default right arrow is shown. Both
        // branches set an image so a recycled row never keeps the previous item's icon.
        if (item.rightResId != 0) {
            holder.itemView.findViewById<DDImageView>(R.id.ivRight).setImageResource(item.rightResId)
        } else {
            holder.itemView.findViewById<DDImageView>(R.id.ivRight)
                    .setImageResource(R.mipmap.ic_right_arrow)
        }
        // descColor is a color resource id, resolved through the row's context. A value of 0 falls
        // back to the app base color, which is set on every bind.
        if (item.descColor != 0) {
            holder.itemView.findViewById<IGCTextView>(R.id.tvDesc)
                    .setTextColor(ContextCompat.getColor(holder.itemView.context, item.descColor))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvDesc)
                    .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }

        // The listener is read at click time, not at bind time, so a null listener makes clicks do
        // nothing.
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener!!.onItemClick(item)
            }
        }
        holder.divider.visibility = if (item.hideLine) View.GONE else View.VISIBLE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var divider: View = itemView.findViewById(R.id.divider)
    }

    interface OnItemClickListener {
        fun onItemClick(item: UserCenterItemBean)
    }
}
