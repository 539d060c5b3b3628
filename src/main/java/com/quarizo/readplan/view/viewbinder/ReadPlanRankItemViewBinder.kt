/*
 * Binds one row of a read-plan ranking list from a ReadPlanRankItemBean. onCreateViewHolder
 * inflates view_binder_plan_rank_item, and ViewHolder.onBind fills the rank, name, date, count and
 * circle-cropped avatar. It then picks the row background from the adapter position, the list size
 * and UserManager.isPhoneLogin(). Last, the binder's type decides whether the count column shows
 * readCount with a unit and date or likeCount with a like icon, and it shifts the count's end
 * margin to match.
 */
package com.quarizo.readplan.view.viewbinder

import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanRankItemBean
import com.quarizo.utils.getDp

class ReadPlanRankItemViewBinder(//1:点赞 0:累计学习
        val type: Int?) :
        IGCItemViewBinder<ReadPlanRankItemBean, ReadPlanRankItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            ViewHolder(inflater.inflate(R.layout.view_binder_plan_rank_item, parent, false))


    /**
     * The class is inner so that onBind can read the binder's type.
     */
    inner class ViewHolder(val view: View) : IGCViewHolder<ReadPlanRankItemBean>(view) {
        override fun onBind(item: ReadPlanRankItemBean) {
            view.findViewById<IGCTextView>(R.id.tvRank)?.text = item.no.toString()
            view.findViewById<IGCTextView>(R.id.tvName)?.text = item.nickName.toString()
            view.findViewById<IGCTextView>(R.id.tvDate)?.text = item.time.toString()
            view.findViewById<IGCTextView>(R.id.tvCount)?.text = item.readCount.toString()
            // Both lookups are null-checked, so a missing image view or context skips the avatar.
            // Otherwise the URL is loaded with CircleCrop, and the default head drawable is passed
            // as the fallback resource.
            view.findViewById<ImageView>(R.id.ivAvatar)?.let {
                view.context?.let { ctx ->
                    DdImageUtils.loadTransformed(ctx, it, item.avator, R.drawable.icon_home_page_top_information_default_head, CircleCrop())
                }
            }
            // Branches are tried in order, so position 0 or 1 wins over adapter.items.size - 2.
            // For example, with 3 items position 1 takes the second branch and no row gets the
            // bottom background. The last row always falls to else.
            when (adapterPosition) {
                0 -> {
                    // The first two rows swap bg_plan_rank_item and bg_plan_rank_item_top
                    // depending on isPhoneLogin().
                    if (UserManager.isPhoneLogin()) {
                        view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_item)
                    } else {
                        view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_item_top)
                    }
                }
                1 -> {
                    if (UserManager.isPhoneLogin()) {
                        view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_item_top)
                    } else {
                        view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_item)
                    }
                }
                adapter.items.size - 2 -> {
                    view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_item_bottom)
                }
                else -> {
                    view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_item)
                }
            }
            // This runs after the position choice and overrides it. When isPhoneLogin() is true
            // and there are exactly 2 items, both rows get bg_plan_rank_mine.
            if (UserManager.isPhoneLogin() && adapter.items.size == 2) {
                view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_plan_rank_mine)
            }

            // Any other type, null included, changes none of these views, so they keep whatever
            // the layout or an earlier bind set.
            when (type) {
                0 -> {
                    view.findViewById<IGCTextView>(R.id.tvUnit).visibility=View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivLike).visibility=View.GONE
                    // This replaces the count set above with readCount and passes 32 to getDp()
                    // for the end margin, against 44 in the like mode.
                    view.findViewById<IGCTextView>(R.id.tvCount)?.apply {
                        this.text = item.readCount.toString()
                        changeTvMarginEnd(this, 32.getDp())
                    }
                    view.findViewById<IGCTextView>(R.id.tvDate)?.apply {
                        this.text = item.time.toString()
                        this.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    view.findViewById<IGCTextView>(R.id.tvUnit).visibility=View.GONE
                    view.findViewById<ImageView>(R.id.ivLike).visibility=View.VISIBLE
                    // In like mode the count shows likeCount instead of readCount, and the date is
                    // hidden.
                    view.findViewById<IGCTextView>(R.id.tvCount)?.apply {
                        this.text = item.likeCount.toString()
                        changeTvMarginEnd(this, 44.getDp())
                    }
                    view.findViewById<IGCTextView>(R.id.tvDate)?.apply {
                        this.visibility = View.GONE
                    }
                }
            }

        }

        // The cast requires the view to sit directly in a ConstraintLayout, or it throws.
        // Reassigning layoutParams makes the view lay out again with the new marginEnd.
        private fun changeTvMarginEnd(textView: IGCTextView, dp: Int) {
            val layoutParams: ConstraintLayout.LayoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = dp
            textView.layoutParams = layoutParams
        }

    }


}
