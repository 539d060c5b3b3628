/*
 * Binds the empty-comments placeholder row. When the binder is built with isFullScreenEmptyView
 * true, each bind stretches the row to MATCH_PARENT height; otherwise the inflated layout keeps
 * its own height.
 */
package com.quarizo.juvenile.business.player.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.bean.PlayerCommentEmptyItem
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class PlayerCommentEmptyViewBinder(val isFullScreenEmptyView:Boolean = false) :
    IGCItemViewBinder<PlayerCommentEmptyItem, PlayerCommentEmptyViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_comment_empty, parent, false))
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<PlayerCommentEmptyItem>(view) {

        override fun onBind(item: PlayerCommentEmptyItem) {

            // The height is set but never restored, which holds up only because the flag is fixed
            // per binder and is therefore the same for every holder it creates.
            if(isFullScreenEmptyView){
                //铺满全屏
                view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
