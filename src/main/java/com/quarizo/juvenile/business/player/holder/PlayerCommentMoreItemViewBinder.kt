/*
 * Binds the "more comments" row: it shows the item's title and, on tap, routes to the
 * recommend_comment page through RouterHelper with a fixed host. The item's audioPid, audioType
 * and courseId go along in a Bundle.
 */
package com.quarizo.juvenile.business.player.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.bean.PlayerCommentMoreItem
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView

class PlayerCommentMoreItemViewBinder :
    IGCItemViewBinder<PlayerCommentMoreItem, PlayerCommentMoreItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.player_comment_more_item, parent, false))
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<PlayerCommentMoreItem>(view) {

        override fun onBind(item: PlayerCommentMoreItem) {
            val tvCommentMore = view.findViewById<IGCTextView>(R.id.tvCommentMore)
            tvCommentMore.text = item.title
            // The listener is replaced on every bind so that it captures the item currently bound;
            // a recycled view would otherwise open comments for its previous item.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val bundle = Bundle()
                    // These keys must match what the target page reads; note that courseId travels
                    // under "params_uuid", not under a key of its own name.
                    bundle.putString("modulePid", item.audioPid)
                    bundle.putString("audioType", item.audioType)
                    bundle.putString("params_uuid", item.courseId)
                    RouterHelper.openRouteWithBundle(
                        v.context,
                        "juvenile.dedao.app",
                        "/go/recommend_comment",
                        bundle
                    )
                }
            })
        }
    }

}
