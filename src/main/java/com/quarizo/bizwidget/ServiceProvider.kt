/*
 * Supplies BizService as a Kotlin Function0, so it can back lazy() directly. Unless PatchProxy
 * returns a service, each invoke builds a new one through ServiceFactory with ApiConfig.DEFAULT.
 * Caching is left to the caller's lazy delegate.
 */
package com.quarizo.bizwidget

import com.quarizo.bizmodel.service.BizService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ServiceProvider : Function0<BizService> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: ServiceProvider = ServiceProvider()
    }

    override fun invoke(): BizService {
        return createService()
    }

    fun createService(): BizService {
        val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 163, emptyArray<Class<*>>(), BizService::class.java)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as BizService
        } else ServiceFactory.create(BizService::class.java, ApiConfig.DEFAULT)

    }
}
