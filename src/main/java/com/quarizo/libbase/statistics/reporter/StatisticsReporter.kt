/*
 * Acts as the single entry point that the reporters funnel events through into AutoPointHelper2,
 * and also sets and gets the user id kept by AutoPointerInitializer. Each method first asks
 * Robust's PatchProxy whether a redirect handles the call. It passes null as the receiver and true
 * as the static flag, since these are JvmStatic members of an object. trackEvent drops events
 * until the initializer has a config and swallows tracker exceptions, so callers never see a
 * failure.
 */
package com.quarizo.libbase.statistics.reporter

import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.netsupport.autopoint.library.initializer.AutoPointerInitializer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.orhanobut.logger.Logger

object StatisticsReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "Reporter"

    /**
     * 上报统一入口
     */
    @JvmStatic
    fun trackEvent(eventKey: String, params: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(eventKey, params),
                null,
                changeQuickRedirect,
                true,
                10448,
                arrayOf<Class<*>>(String::class.java, MutableMap::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // 上报服务还没初始化，防止出错
        if (AutoPointerInitializer.getInstance().getConfig() == null) {
            return
        }
        // Any Exception from the tracker is printed and logged at debug level rather than
        // propagated to the reporter that called.
        try {
            AutoPointHelper2.trackEvent(eventKey, params)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d(TAG, "eventKey must be not null. Please check eventKey.")
        }
    }

    /**
     * 设置埋点的的uid
     */
    @JvmStatic
    fun setUserId(userId: String) {

        if (PatchProxy.proxy(
                arrayOf<Any>(userId),
                null,
                changeQuickRedirect,
                true,
                10452,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The id is stored in AutoPointerInitializer, which getUserId reads back.
        AutoPointerInitializer.getInstance().setUserId(userId)
    }

    /**
     * 获取埋点的uid
     */
    @JvmStatic
    fun getUserId(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            null,
            changeQuickRedirect,
            true,
            10453,
            emptyArray<Class<*>>(),
            String::class.java
        )
        // When a redirect handles the call, its result is cast to String and returned in place of
        // the stored id.
        if (result.isSupported) {
            return result.result as String
        }
        // A null stored id comes back as an empty string, so callers always receive a non-null
        // String.
        return AutoPointerInitializer.getInstance().getUserId() ?: ""
    }
}
