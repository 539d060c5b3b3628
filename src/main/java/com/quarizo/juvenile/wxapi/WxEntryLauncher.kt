/*
 * Opens WXEntryActivity from the application context when the share library asks, forwarding the
 * supplied bundle as extras.
 */
package com.quarizo.juvenile.wxapi

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.luojilab.share.core.ShareConfig

class WxEntryLauncher(juvenileApplication: Application) : ShareConfig.WxShareListener {

    private val app = juvenileApplication

    override fun toWxEntryActivity(bundle: Bundle?) {
        val intent = Intent(app, WXEntryActivity::class.java)
        // Required because the start comes from an Application, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        app.startActivity(intent)
    }

}
