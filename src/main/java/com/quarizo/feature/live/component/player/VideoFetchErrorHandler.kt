/*
 * Handles a failed video request by showing a fixed failure toast and logging the code and
 * message; it behaves like InitDataFetchErrorHandler apart from the identifier it passes to
 * PatchProxy.
 */
package com.quarizo.feature.live.component.player

import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.utils.LiveLogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2

/**
 * @description  视频接口异常
 */
internal object VideoFetchErrorHandler : Function2<String, String, Unit>{

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(code: String, message: String) {
        if (PatchProxy.proxy(arrayOf(code, message), this, changeQuickRedirect, false, 5257, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        ToastUtil.showToast("获取视频失败")
        LiveLogUtils.LogUtils.log("getVideoById--->$code---->$message")
    }
}
