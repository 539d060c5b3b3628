/*
 * Supplies DDService instances. DDServiceProvider is a Function0 whose invoke calls getDDService,
 * so it can be passed wherever a factory lambda is expected. getDDService first lets a Robust
 * patch registered in DDServiceProvider.changeQuickRedirect return its own instance. Otherwise it
 * asks ServiceFactory for one against ApiConfig.baseUrl.
 */
package com.quarizo.juvenile.business.profile

import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object DDServiceProvider : Function0<DDService> {
    /**
     * getDDService reads this on every call. While it stays null, PatchProxy reports no patch and
     * the ServiceFactory path runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): DDService {
        return getDDService()
    }

}

fun getDDService(): DDService {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), DDServiceProvider,
            DDServiceProvider.changeQuickRedirect, false, 8432, arrayOfNulls<Class<*>>(0), DDService::class.java)
    if (result.isSupported) {
        return result.result as DDService
    }
    return ServiceFactory.createService(DDService::class.java, ApiConfig.baseUrl)
}
