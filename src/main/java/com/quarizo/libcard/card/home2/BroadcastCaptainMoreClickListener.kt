/*
 * Handles a tap on the card's "more" entry. It records in a Bundle whether each section list is
 * present and non-empty, along with the section and page titles, using a fixed label when a title
 * is empty. It then routes to the free block page with that Bundle and sends a tracking event
 * keyed by the card's uuid and title.
 */
package com.quarizo.libcard.card.home2

import android.os.Bundle
import android.view.View
import com.quarizo.libbase.router.Router
import com.quarizo.libcard.card.home2.common.LogMoreBean
import com.luojilab.netsupport.autopoint.AutoPointTracker

class BroadcastCaptainMoreClickListener internal constructor(private val cardBroadcastCaptainBean: CardBroadcastCaptainBean) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()
        // Each flag is written only when its list is non-null, so a missing list leaves the key
        // absent rather than "0".
        cardBroadcastCaptainBean.worldNewsList?.list?.let {
            bundle.putString("worldNewsVisible", if(it.size > 0) "1" else "0")
        }
        cardBroadcastCaptainBean.freeStoryList?.list?.let {
            bundle.putString("captainVisible", if(it.size > 0) "1" else "0")
        }
        cardBroadcastCaptainBean.worldNewsTitle?.let {
            // A null title leaves the key unset, while an empty one falls back to the default
            // label.
            bundle.putString("worldNewsTitle", if(it.isEmpty()) "世界新闻" else it)
        }
        cardBroadcastCaptainBean.freeStoryTitle?.let {
            bundle.putString("captainTitle", if(it.isEmpty()) "舰长广播" else it)
        }
        cardBroadcastCaptainBean.title?.let {
            bundle.putString("activityTitle", if(it.isEmpty()) "免费专区" else it)
        }
        // The page is opened before the event is tracked, so the event is sent after the router
        // call returns.
        Router.navigate(view.context, "juvenile.dedao.app", "/go/free_block_activity_v2",bundle)
        val moreBean = LogMoreBean()
        moreBean.pid = ""
        moreBean.title = cardBroadcastCaptainBean.title

        // 埋点
        val map = hashMapOf(
                "params_uuid" to cardBroadcastCaptainBean.params_uuid,
                "title" to cardBroadcastCaptainBean.title
        )

        // The listener never writes moreBean anywhere; only the uuid and title map reach the
        // tracker.
        AutoPointTracker.track("sndd_home_more",map)
    }
}
