package com.quarizo.comppassport.util

import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Binds Sensors Analytics to bean.pid, then sends the user's profile to it.
 */
fun trackUserProfile(bean: IGCUserBean) {
    if (PatchProxy.proxy(arrayOf<Any>(bean), null, changeQuickRedirect, true, 2344, arrayOf<Class<*>>(IGCUserBean::class.java), Void.TYPE).isSupported)
        return
    val properties = JSONObject()
    properties.put("nickName", bean.nickName)
    // The identity field is reported under the phone_number property name.
    properties.put("phone_number", bean.identity)
    properties.put("sex", bean.sex)
    properties.put("age", bean.age)
    properties.put("grade", bean.grade)
    properties.put("qqBind", bean.qqBind)
    properties.put("wechatBind", bean.wechatBind)
    properties.put("integralAmount", bean.integralAmount)
    properties.put("couponCount", bean.couponCount)
    properties.put("countryCode", bean.countryCode)
    // login runs before profileSet, so the profile goes to pid and not to the anonymous device id.
    SensorsDataAPI.sharedInstance().login(bean.pid)
    SensorsDataAPI.sharedInstance().profileSet(properties)
}

/**
 * The login screens call the profile report as `UserProfileTracker.trackUserProfile(bean)`.
 */
object UserProfileTracker {
    @JvmStatic
    fun trackUserProfile(bean: IGCUserBean) {
        com.quarizo.comppassport.util.trackUserProfile(bean)
    }
}
