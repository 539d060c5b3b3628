/*
 * Shows one full-width image row in the profile list and opens the row's link when it is tapped.
 * onCreateViewHolder builds a bare ImageView with fixed size and margins, and the holder's onBind
 * fills that image from the ItemRecommendFriendBean.
 */
package com.quarizo.juvenile.business.profile.holder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.setRepeatClick
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.profile.model.bean.ItemRecommendFriendBean
import com.quarizo.juvenile.business.profile.viewmodel.ProfileViewModel
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.utils.getDp

class ProfileRecommendFriendViewBinder :
    IGCItemViewBinder<ItemRecommendFriendBean, ProfileRecommendFriendViewBinder.InviteViewHolder>() {

    private var viewModel: ProfileViewModel? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InviteViewHolder {
        val context = parent.context
        // The cast requires the list to live in an AppCompatActivity; any other context type
        // throws here.
        viewModel = ViewModelProviders.of(context as AppCompatActivity).get(ProfileViewModel::class.java)

        val view = ImageView(parent.context)
        // -1 is MATCH_PARENT, so the image spans the list width minus the 20dp side margins, at a
        // fixed 50dp height.
        view.layoutParams = RecyclerView.LayoutParams(-1, getDp(50)).apply {
            marginStart = getDp(20)
            marginEnd = getDp(20)
            bottomMargin = getDp(15)
            topMargin = getDp(6)
        }
        return InviteViewHolder(view)
    }

    inner class InviteViewHolder(val view: ImageView) : IGCViewHolder<ItemRecommendFriendBean>(view) {

        override fun onBind(item: ItemRecommendFriendBean) {
            val imgUrl = item.imgUrl
            // A remote URL wins, with a grey placeholder while it loads; without one the bean's
            // local resource is shown.
            if (imgUrl != null) {
                DdImageUtils.loadWithPlaceholder(view.context, view, item.imgUrl, R.color.color_F2F2F2)
            } else {
                view.setImageResource(item.imgRes)
            }
            // Each bind installs a fresh handler, so a recycled view opens the link of the item it
            // now shows.
            view.setRepeatClick { RouterHelper.openUrl(it.context, item.linkUrl) }
        }
    }
}
