package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassTopicBannerView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.utils.LinkRouter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

/**
 * A picture of the parents-say / period-genius modules: a card of a row on the Chinese class page
 * (ChineseClassTopicBannerView.TOPIC_BANNER_HOME), a full-width row of their list screen
 * (TOPIC_BANNER_SECOND). A tap follows its link by its jump type.
 */
class ChineseClassTopicBannerItemViewBinder(private val type: String) :
        IGCItemViewBinder<ChineseClassBannerItemBean, ChineseClassTopicBannerItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_chineseclass_topic_banner_item, parent, false)
        // Only the list screen stretches a row to full width. On the home card the layout's own
        // width stays, so the pictures sit side by side.
        if (type == ChineseClassTopicBannerView.TOPIC_BANNER_SECOND) {
            // The view was inflated with a parent and attachToRoot false, so layoutParams is
            // already set here.
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassBannerItemBean>(view) {
        override fun onBind(item: ChineseClassBannerItemBean) {
            itemView.findViewById<DDImageView>(R.id.ccBannerItemImage).setImageUrl(item.imgUrl)
            itemView.findViewById<IGCTextView>(R.id.ccBannerItemName).text = item.name
            // The listener is set again on each bind, so it follows the item shown now. The jump
            // type decides how linkUrl opens.
            itemView.setOnClickListener {
                LinkRouter.openLink(it.context, item.jumpType, item.linkUrl)
            }
        }
    }
}
