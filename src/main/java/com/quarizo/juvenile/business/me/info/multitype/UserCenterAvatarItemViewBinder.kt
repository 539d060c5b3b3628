/*
 * Binds the avatar row of a user-center list built with the multitype library: it inflates the
 * row, sets its label, forwards clicks to an optional listener, and picks the avatar image from
 * the login state that UserManager reports on each bind.
 */
package com.quarizo.juvenile.business.me.info.multitype

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.R
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

import me.drakeet.multitype.ItemViewBinder

/**
 * When listener is null, tapping the row does nothing.
 */
class UserCenterAvatarItemViewBinder(private val listener: OnAvatarClickListener?) :
    ItemViewBinder<UserCenterAvatarItem, UserCenterAvatarItemViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * The row is not attached to parent here because RecyclerView adds it itself.
         */
        return ViewHolder(inflater.inflate(R.layout.item_user_center_avatar_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserCenterAvatarItem) {
        holder.itemView.apply {
            context
        }
        holder.itemView.findViewById<IGCTextView>(R.id.tvLabel).apply {
            setText(item.label)
        }
        holder.itemView.setOnClickListener {
            listener?.onAvatarClick()
        }
        // A logged-out user always gets the default head image. A logged-in user without a head
        // URL leaves the avatar view untouched.
        if (!UserManager.instance.isLogin()) {
            holder.itemView.findViewById<DDImageView>(R.id.ivAvatar)
                .setImageResource(R.drawable.icon_home_page_top_information_default_head) // 默认头像
            return
        }
        val currentUser = UserManager.instance.getCurrentUser()
        currentUser?.userHeadUrl?.let {
            holder.itemView.findViewById<DDImageView>(R.id.ivAvatar).setImgUrlWithHolder(
                R.drawable.icon_home_page_top_information_default_head, it
            )
        }
    }

    /**
     * The row itself is the click target.
     */
    interface OnAvatarClickListener {
        fun onAvatarClick()
    }

    companion object {
        private const val GIRL = "0"
        private const val BOY = "1"
    }
}
