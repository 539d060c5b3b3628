/*
 * Supplies the empty-state row for the comment list by inflating a fixed layout.
 */
package com.quarizo.libbase.multitype.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class DianBoCommentEmptyViewBinder : IGCItemViewBinder<DianBoEmptyItemBean, DianBoCommentEmptyViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_dianbo_comment_empty, parent, false))
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<DianBoEmptyItemBean>(view) {

        /**
         * Binding does nothing, so every empty-state row looks the same whatever the item holds.
         */
        override fun onBind(item: DianBoEmptyItemBean) {

        }

    }
}
