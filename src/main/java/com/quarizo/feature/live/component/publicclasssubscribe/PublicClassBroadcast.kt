/*
 * Reads a course notification bean from a broadcast intent and opens a screen through
 * RouterHelper. When UserManager reports a phone login it opens the live panel with the bean's ids
 * and title; otherwise it opens the main route.
 */
package com.quarizo.feature.live.component.publicclasssubscribe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quarizo.bizmodel.bean.course.PublicClassNotificationBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.orhanobut.logger.Logger

/**
 * Desc:课程预订广播
 */
class PublicClassBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Either argument may be null under this signature; the receiver then does nothing, since
        // routing needs a context.
        if (context == null || intent == null) return
        // If the extra is missing, item is null and the bundle gets null strings, but a route
        // still opens.
        intent.getParcelableExtra<PublicClassNotificationBean>("params").let { item ->
            Logger.d("TEST PublicClassBroadcast------->item.coursePid=${item?.courseId}, item.videoPid=${item?.videoPid}")

            if (UserManager.instance.isPhoneLogin()) {
                Bundle().apply {
                    putString("params_uuid", item?.courseId)
                    putString("params_section_pid", item?.videoPid)
                    putString("params_title", item?.title)
                }.let {
                    RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.livepanel",
                        "/livepanel/livepanel", it
                    )
                }
            } else {
                Bundle().apply {
                    // The type goes in as the string "0", not as an int.
                    putString("params_type", 0.toString())
                }.let {
                    RouterHelper.openRouteWithBundle(
                        context,
                        "juvenile.dedao.app",
                        "/go/main", it
                    )
                }
            }
        }
    }
}
