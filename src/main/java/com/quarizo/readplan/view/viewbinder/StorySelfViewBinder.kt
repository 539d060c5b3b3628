/*
 * Binds a ReadPlanStoryBean to a chat-style row for the current user. It shows the signed-in
 * user's head image and the filtered story content in the theme's text colour. The adapter
 * inflates a row through onCreateViewHolder, and Holder.onBind rewrites all three views for each
 * item, so recycled rows carry nothing over.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanStoryBean
import com.quarizo.utils.setSpannableText
import org.jetbrains.anko.textColor

class StorySelfViewBinder(val themeBean: ReadPlanThemeBean) :
    IGCItemViewBinder<ReadPlanStoryBean, StorySelfViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_read_plan_story_self, parent, false)
        return Holder(view)
    }

    inner class Holder(view: View) : IGCViewHolder<ReadPlanStoryBean>(view) {
        override fun onBind(item: ReadPlanStoryBean) {
            // The colour is set before the text, and setSpannableText does not change it here; any
            // span colours still override it inside the text.
            itemView.findViewById<IGCTextView>(R.id.itemText).textColor = themeBean.textColor
            // If there is no current user, the URL is null and the bundled default head drawable
            // is left in place.
            itemView.findViewById<DDCoreImageView>(R.id.itemSelfIcon)
                .setImgUrlWithHolder(R.drawable.read_plan_head_img, UserManager.getCurrentUser()?.userHeadUrl)
            // A null result from filterText becomes an empty string, so the text of a recycled row
            // is cleared.
            itemView.findViewById<IGCTextView>(R.id.itemText).setSpannableText(filterText(item.content) ?: "")
        }
    }
}
