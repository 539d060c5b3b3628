/*
 * Binds a ReadPlanStoryBean to a chat-style row that shows an avatar from the registry's cached G
 * object. The row also shows the story content after filterText, coloured with the theme passed
 * in. The adapter calls onCreateViewHolder once per row view and Holder.onBind for each item, so
 * onBind sets every field again on recycled views.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanStoryBean
import com.quarizo.utils.setSpannableText
import org.jetbrains.anko.textColor

class StoryNPCViewBinder(val themeBean: ReadPlanThemeBean) :
    IGCItemViewBinder<ReadPlanStoryBean, StoryNPCViewBinder.Holder>() {

    /**
     * Inflates with attachToRoot false because the adapter attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_read_plan_story_npc, parent, false)
        return Holder(view)
    }

    inner class Holder(view: View) : IGCViewHolder<ReadPlanStoryBean>(view) {
        override fun onBind(item: ReadPlanStoryBean) {
            // The avatar comes from shared registry state, not from the item, so every row of this
            // type shows the same image.
            itemView.findViewById<DDCoreImageView>(R.id.itemNPCIcon)
                .setImageUrl(ManagerRegistry.getCachedG(itemView.context).getAiYouAvatarUrl())
            // filterText may return null, and then the text becomes empty rather than keeping a
            // recycled row's old text.
            itemView.findViewById<IGCTextView>(R.id.itemText).setSpannableText(filterText(item.content) ?: "")
            itemView.findViewById<IGCTextView>(R.id.itemText).textColor = themeBean.textColor
        }
    }
}
