/*
 * Adds two PlayerActivity extensions that set or clear FLAG_KEEP_SCREEN_ON on the activity window,
 * each behind a Robust PatchProxy check that uses the file-level patchRedirect and a null
 * receiver.
 */
package com.quarizo.juvenile.business.player.countdown

import android.view.WindowManager
import com.quarizo.juvenile.business.player.PlayerActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Shared by both extension functions in this file.
 */
@JvmField
var patchRedirect: ChangeQuickRedirect? = null

fun PlayerActivity.keepScreenOn() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, patchRedirect, true, 8112, arrayOf<Class<*>>(PlayerActivity::class.java), Void.TYPE).isSupported) {
        return
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun PlayerActivity.noKeepScreenOn() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, patchRedirect, true, 8113, arrayOf<Class<*>>(PlayerActivity::class.java), Void.TYPE).isSupported) {
        return
    }
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
