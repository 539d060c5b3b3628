/*
 * Binds a PlayerCourseBean into a course row with cover, title and study-count text, and picks the
 * row's actions by whether the course is bought. The buy button passes parentId and linkUrl to the
 * owner's callback, while the enter label and a row tap open URLs through RouterHelper. Click
 * handlers are attached on every bind and capture that bind's item.
 */
package com.quarizo.juvenile.business.player.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.onViewClick
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.bean.PlayerCourseBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView

/**
 * onBuyClick gets the item's parentId as courseId together with its linkUrl, so the purchase
 * itself is handled outside this binder.
 */
class PlayerCourseItemViewBinder(private val onBuyClick: (courseId: String, linkUrl: String) -> Unit) : IGCItemViewBinder<PlayerCourseBean, PlayerCourseItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_player_course_info, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(val view: View) : IGCViewHolder<PlayerCourseBean>(view) {
        override fun onBind(item: PlayerCourseBean) {
            view.findViewById<DDImageView>(R.id.ivCourseCover).setImageUrl(item.coverUrl)
            view.findViewById<IGCTextView>(R.id.tvCourseTitle).text = item.courseTitle
            view.findViewById<IGCTextView>(R.id.tvSubTitle).text = item.studyNumCopy

            // Only isBuy equal to 1 counts as bought; any other value, such as 0, shows the buy
            // button and hides the enter label.
            if (item.isBuy == 1) {
                view.findViewById<IGCCommonButton>(R.id.btnBuy).visibility = View.GONE
                view.findViewById<IGCTextView>(R.id.tvEnter).visibility = View.VISIBLE
            } else {
                view.findViewById<IGCCommonButton>(R.id.btnBuy).visibility = View.VISIBLE
                view.findViewById<IGCTextView>(R.id.tvEnter).visibility = View.GONE
            }

            view.findViewById<IGCCommonButton>(R.id.btnBuy).onViewClick {
                // The callback runs only when both values are non-null; otherwise the tap does
                // nothing.
                if (item.linkUrl != null && item.parentId != null) {
                    onBuyClick.invoke(item.parentId!!, item.linkUrl!!)
                }
            }
            view.findViewById<IGCTextView>(R.id.tvEnter).onViewClick {
                RouterHelper.openUrl(view.context, item.linkUrl)
            }
            // A tap elsewhere on the row opens linkUrl for a bought course and detailLinkUrl
            // otherwise.
            view.onViewClick {
                RouterHelper.openUrl(view.context, if (item.isBuy == 1) item.linkUrl else item.detailLinkUrl)
            }
        }
    }
}
