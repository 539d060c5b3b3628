/*
 * Shows a Chinese class reminder card in a ChineseClassRemindView created in code. On bind the
 * item's list, its size and the item's index are passed to the view. A null or empty list skips
 * rendering, so the view keeps any earlier content.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindAuxBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassRemindView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class ChineseClassRemindCardViewBinder : IGCItemViewBinder<ChineseClassRemindAuxBean,
        ChineseClassRemindCardViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChineseClassRemindCardViewBinder.ViewHolder {
        return ChineseClassRemindCardViewBinder.ViewHolder(ChineseClassRemindView(parent.context))
    }

    class ViewHolder(v: View) : IGCViewHolder<ChineseClassRemindAuxBean>(v) {
        override fun onBind(item: ChineseClassRemindAuxBean) {
            // The cast holds because onCreateViewHolder always creates a ChineseClassRemindView.
            val chineseClassRemindView = itemView as ChineseClassRemindView
            item.list?.let {
                if (it.isNotEmpty()){
                    // The size is passed along with the list itself, and index comes straight from
                    // the bean.
                    chineseClassRemindView.renderView(it.size, it, item.index)
                }

            }


        }

    }
}
