/*
 * Binds one row of a reading-plan ranking list. On each bind it sets the rank or a not-ranked
 * label, the nickname, a circular avatar and one count chosen by the binder's type. Views are
 * looked up with findViewById on every bind rather than cached in the holder. Type 0 shows
 * readCount with a unit label and a date. Type 1 shows likeCount with a like icon. Both branches
 * then move the count's end margin through changeTvMarginEnd.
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
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.utils.getDp

/**
 * type is fixed for the binder's whole lifetime and picks the metric shown by every row it binds;
 * only 0 and 1 are handled.
 */
class ReadPlanRankMineViewBinder(val type: Int?) :
    IGCItemViewBinder<ReadPlanRankMineBean, ReadPlanRankMineViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.view_binder_plan_rank_mine, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<ReadPlanRankMineBean>(view) {
        override fun onBind(item: ReadPlanRankMineBean) {
            // The conversion of no sits inside the try, so a value that cannot become an Int ends
            // in the catch, which shows the not-ranked label just as a rank above 1000 does.
            try {
                // ranks above 1000 (or missing) are shown as "not ranked"
                if ((item.no?.toInt() ?: 1001) > 1000) {
                    view.findViewById<IGCTextView>(R.id.tvRank)?.visibility = View.GONE
                    view.findViewById<IGCTextView>(R.id.tvNoRank)?.visibility = View.VISIBLE
                } else {
                    // Example: no of 15 gives 15, which is not above 1000, so tvRank shows "15"
                    // and tvNoRank is hidden. Both views are set in each branch so a recycled
                    // holder never keeps the other state.
                    view.findViewById<IGCTextView>(R.id.tvRank)?.apply {
                        text = item.no.toString()
                        visibility = View.VISIBLE
                    }
                    view.findViewById<IGCTextView>(R.id.tvNoRank)?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                view.findViewById<IGCTextView>(R.id.tvRank)?.visibility = View.GONE
                view.findViewById<IGCTextView>(R.id.tvNoRank)?.visibility = View.VISIBLE
            }
            view.findViewById<IGCTextView>(R.id.tvName)?.text = item.nickName.toString()
            view.findViewById<ImageView>(R.id.ivAvatar)?.let {
                if (view.context != null) {
                    // The avatar is loaded with a default head drawable and a CircleCrop
                    // transform, so it displays as a circle.
                    DdImageUtils.instance.loadTransformed(
                        view.context,
                        it,
                        item.avator,
                        R.drawable.icon_home_page_top_information_default_head,
                        CircleCrop()
                    )
                }
            }
            // Any other type, including null, leaves the unit, like icon, count and date as the
            // layout or an earlier bind left them.
            when (type) {
                0 -> {//已读时间
                    view.findViewById<IGCTextView>(R.id.tvUnit).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivLike).visibility = View.GONE
                    view.findViewById<IGCTextView>(R.id.tvCount)?.let {
                        it.text = item.readCount.toString()
                        // The count gets a 32dp end margin while the unit label is visible.
                        changeTvMarginEnd(it, getDp(32))
                    }
                    view.findViewById<IGCTextView>(R.id.tvDate)?.apply {
                        text = item.time ?: ""
                        visibility = View.VISIBLE
                    }
                }

                1 -> {//获得赞数
                    view.findViewById<IGCTextView>(R.id.tvUnit).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                    view.findViewById<IGCTextView>(R.id.tvCount)?.let {
                        it.text = item.likeCount.toString()
                        // In this branch the like icon is shown instead of the unit, and the
                        // count's end margin becomes 44dp.
                        changeTvMarginEnd(it, getDp(44))
                    }
                    view.findViewById<IGCTextView>(R.id.tvDate)?.apply {
                        visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * The cast requires the count view's parent to be a ConstraintLayout. Assigning the params
     * back is what makes the view lay out again with the new margin.
     */
    private fun changeTvMarginEnd(tv: IGCTextView, margin: Int) {
        val params = tv.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = margin
        tv.layoutParams = params
    }
}
