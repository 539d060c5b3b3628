/*
 * Reacts to a public-class notification broadcast by reading the PublicClassNotificationBean
 * stored under "params" and then routing. Users logged in by phone go to the live panel page for
 * that course, and everyone else goes to the main page. A null context or intent ends the call
 * without routing.
 */
package com.quarizo.livepanel.ui.watchlive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quarizo.bizmodel.bean.course.PublicClassNotificationBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger

class PublicClassBroadcast : BroadcastReceiver() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 12866, arrayOf<Class<*>>(Context::class.java, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (context != null && intent != null) {
            // The extra may be absent; item is then null, and the bundle below holds null strings
            // for all three keys.
            val item = intent.getParcelableExtra<PublicClassNotificationBean>("params")
            Logger.d("TEST PublicClassBroadcast------->item.coursePid=${item?.courseId}, item.videoPid=${item?.videoPid}")
            if (UserManager.isPhoneLogin) {
                // Logged in: open the live panel for the notified course
                val bundle = Bundle()
                bundle.putString("params_uuid", item?.courseId)
                bundle.putString("params_section_pid", item?.videoPid)
                bundle.putString("params_title", item?.title)
                RouterHelper.openRouteWithBundle(context, "juvenile.dedao.livepanel", "/livepanel/livepanel", bundle)
            } else {
                // Not logged in: the notification's data is ignored and only params_type is sent.
                val bundle = Bundle()
                bundle.putString("params_type", "0")
                RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/main", bundle)
            }
        }
    }
}
