/*
 * Handles a tap on the card's more link: it opens the course-lead route with the bean's paramsUuid
 * in a Bundle, then sends a tracking event.
 */
package com.quarizo.libcard.card.home2

import android.os.Bundle
import android.view.View
import com.quarizo.libbase.router.Router
import com.luojilab.netsupport.autopoint.AutoPointTracker

class CardClassReadBeanClickListener internal constructor(private val cardClassReadBean: CardClassReadBean) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString("params_uuid", cardClassReadBean.paramsUuid)

        Router.navigate(view.context, "juvenile.dedao.find", "/find/courselead", bundle)
        // 埋点
        val map = hashMapOf(
                "params_uuid" to  cardClassReadBean.paramsUuid,
                "title" to "" + cardClassReadBean.title
        )
        // The title is joined to an empty string, so a null title is sent as the text "null".
        AutoPointTracker.track("sndd_home_more",map)
    }
}
