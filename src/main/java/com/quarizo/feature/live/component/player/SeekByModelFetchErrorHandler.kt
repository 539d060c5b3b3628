/*
 * Error callback taking a code and a message, shared as one object so every failed fetch is
 * handled the same way without per-call state.
 */
package com.quarizo.feature.live.component.player

import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2

internal object SeekByModelFetchErrorHandler : Function2<String, String, Unit> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Shows a toast and logs the code and message when fetching video data for a seek by model
     * fails.
     */
    override fun invoke(code: String, message: String) {
        if (PatchProxy.proxy(arrayOf(code, message), this, changeQuickRedirect, false, 5269, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        ToastUtil.showToast("获取视频失败")
        // Code and message go into one log line, so both are kept even though the toast shows
        // neither.
        LiveLogUtils.LogUtils.log("getVideoById--->$code---->$message")
    }
}
