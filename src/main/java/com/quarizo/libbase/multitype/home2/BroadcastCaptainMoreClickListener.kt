/*
 * A tap records the click with AutoPointHelper, builds a bundle of page titles and visibility
 * flags from the card bean, and routes to the free block page. It then reports sndd_home_more with
 * the card's paramsUuid and title. Each title is checked on its own, so any mix of null, empty and
 * set titles produces a different set of extras.
 */
package com.quarizo.libbase.multitype.home2

import android.os.Bundle
import android.view.View

import com.quarizo.libbase.multitype.home2.common.LogMoreBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.statistics.EventReporter
import com.luojilab.netsupport.autopoint.AutoPointHelper

import java.util.HashMap

/**
 * Opens the free block page for a broadcast card and reports the "more" click under the same event
 * name as the book card.
 */
class BroadcastCaptainMoreClickListener internal constructor(private val cardBroadcastCaptainBean: CardBroadcastCaptainBean) : View.OnClickListener {
    override fun onClick(v: View) {
        AutoPointHelper.getInstance().trackClick(v)
        val paramsUuid = cardBroadcastCaptainBean.paramsUuid
        val bundle = Bundle()

        val worldNewsTitle = cardBroadcastCaptainBean.worldNewsTitle
        if (worldNewsTitle != null) {
            // A null title leaves the extra out entirely, while an empty one is replaced by a
            // fixed default title.
            bundle.putString("worldNewsTitle", if (worldNewsTitle.isEmpty()) "世界新闻" else worldNewsTitle)
        }
        val freeStoryTitle = cardBroadcastCaptainBean.freeStoryTitle
        if (freeStoryTitle != null) {
            bundle.putString("captainTitle", if (freeStoryTitle.isEmpty()) "舰长广播" else freeStoryTitle)
        }
        val title = cardBroadcastCaptainBean.title
        if (title != null) {
            bundle.putString("activityTitle", if (title.isEmpty()) "免费专区" else title)
        }

        // Both visibility flags are passed as the strings "1" and "0", not booleans.
        bundle.putString("worldNewsVisible", "1")
        bundle.putString("captainVisible", "0")

        RouterHelper.openRouteWithBundle(v.context, "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)

        val logMoreBean = LogMoreBean()
        logMoreBean.pid = ""
        logMoreBean.title = cardBroadcastCaptainBean.title
        val map = HashMap<String, String>()
        map["params_uuid"] = paramsUuid
        // The report takes the bean's own title, not the defaulted one put in the bundle, so an
        // empty title is reported as empty rather than as the default.
        map["title"] = cardBroadcastCaptainBean.title
        EventReporter.report("sndd_home_more", map)
    }
}
