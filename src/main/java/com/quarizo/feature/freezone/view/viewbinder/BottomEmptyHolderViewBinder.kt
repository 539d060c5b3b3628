/*
 * Supplies a list footer: for each BottomPlaceHolderBean it inflates a fixed layout and shows no
 * item data.
 */
package com.quarizo.feature.freezone.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.BottomPlaceHolderBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 * 模块描述：自定义底部空布局ViewBinder
 */
class BottomEmptyHolderViewBinder  : IGCItemViewBinder<BottomPlaceHolderBean, BottomEmptyHolderViewBinder.ViewHolder> (){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.item_common_no_load_more, parent, false))
    }

    class ViewHolder (itemView: View) : IGCViewHolder<BottomPlaceHolderBean>(itemView) {

        /**
         * No fields of the item are read, so every placeholder row looks the same.
         */
        override fun onBind(item: BottomPlaceHolderBean) {
        }

    }
}
