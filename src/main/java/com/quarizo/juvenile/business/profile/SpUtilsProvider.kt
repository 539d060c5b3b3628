/*
 * Supplies the SPUtils store named "igc_read_plan_bgm". SpUtilsProvider is a Function0 that
 * delegates to getSpUtils. getSpUtils returns a Robust patch result when one is registered in
 * SpUtilsProvider.changeQuickRedirect, and otherwise returns SPUtils.getInstance for that name.
 */
package com.quarizo.juvenile.business.profile

import com.blankj.utilcode.util.SPUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object SpUtilsProvider : Function0<SPUtils> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): SPUtils {
        return getSpUtils()
    }

}

fun getSpUtils(): SPUtils {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), SpUtilsProvider,
            SpUtilsProvider.changeQuickRedirect, false, 8433, arrayOfNulls<Class<*>>(0), SPUtils::class.java)
    if (result.isSupported) {
        return result.result as SPUtils
    }
    // Every call asks for the same name, so all callers read and write one preferences file.
    return SPUtils.getInstance("igc_read_plan_bgm")
}
