/*
 * Shows one category entrance of the Chinese class page and routes a tap through LinkRouter. The
 * binder inflates a fixed item layout, and the holder fills the icon and name from the bean on
 * each bind.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.utils.LinkRouter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

/**
 * 类目入口: one entrance of the category grid (icon and name); a tap follows its link by its jump
 * type.
 */
class ChineseClassCategoryItemViewBinder :
        IGCItemViewBinder<ChineseClassBannerItemBean, ChineseClassCategoryItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved.
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_category_item, parent, false))
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassBannerItemBean>(view) {
        override fun onBind(item: ChineseClassBannerItemBean) {
            itemView.findViewById<DDImageView>(R.id.ccCategoryIcon).setImageUrl(item.imgUrl)
            itemView.findViewById<IGCTextView>(R.id.ccCategoryName).text = item.name
            // The listener is set again on each bind, so a recycled row opens the link of the item
            // it now shows, not that of an earlier one.
            itemView.setOnClickListener {
                LinkRouter.openLink(it.context, item.jumpType, item.linkUrl)
            }
        }
    }
}
