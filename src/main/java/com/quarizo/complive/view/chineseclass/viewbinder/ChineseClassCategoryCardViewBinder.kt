/*
 * Shows a ChineseClassCategoryBean as one ChineseClassCategoryView row, passing the bean's items
 * to the view on each bind.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.complive.model.bean.chineseclass.ChineseClassCategoryBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassCategoryView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class ChineseClassCategoryCardViewBinder : IGCItemViewBinder<ChineseClassCategoryBean, ChineseClassCategoryCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChineseClassCategoryCardViewBinder.ViewHolder {
        return ViewHolder(ChineseClassCategoryView(parent.getContext()))
    }

    class ViewHolder
    internal constructor(view: View) : IGCViewHolder<ChineseClassCategoryBean>(view) {

        override fun onBind(item: ChineseClassCategoryBean) {
            // The cast holds because onCreateViewHolder only builds ChineseClassCategoryView.
            val view = itemView as ChineseClassCategoryView
            // Hides the card's item title on every bind, then renders item.items, with null passed
            // as renderView's first argument.
            view.itemTitleVisible(View.GONE)
            view.renderView(null, item.items)
        }


    }

}
