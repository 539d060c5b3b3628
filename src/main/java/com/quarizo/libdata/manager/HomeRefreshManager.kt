/*
 * Decides whether the home page is due for a refresh by storing the time of the last one in
 * milliseconds and comparing it with the clock. setHomeRefreshTime records a time,
 * isHomeRefreshExpired reads it through the private getter, and needRefresh forwards to that
 * check. Each method consults PatchProxy first and returns its result when supported.
 */
package com.quarizo.libdata.manager

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HomeRefreshManager(context: Context) {
    private val preferences = context.getSharedPreferences("dd_sp_file_home_refresh", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    private val keyHomeRefreshTime = "key_home_refresh_time"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setHomeRefreshTime(time: Long) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 12064, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE).isSupported) return
        editor.putLong(keyHomeRefreshTime, time)
        editor.apply()
    }

    private fun getHomeRefreshTime(): Long {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12065, arrayOfNulls<Class<*>>(0), java.lang.Long.TYPE)
        return if (patchRet.isSupported) {
            patchRet.result as Long
        } else {
            // With no stored time the default is the current clock, so the check reports not
            // expired until setHomeRefreshTime has been called once.
            preferences.getLong(keyHomeRefreshTime, System.currentTimeMillis())
        }
    }

    fun isHomeRefreshExpired(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12066, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        return if (patchRet.isSupported) {
            patchRet.result as Boolean
        } else {
            // Strictly more than 300,000 ms: stored 1,000,000 with now 1,300,000 gives false, now
            // 1,300,001 gives true. A stored time in the future makes the difference negative and
            // so false.
            System.currentTimeMillis() - getHomeRefreshTime() > 5 * 60 * 1000
        }
    }

    /** The name the home page asks by: true once the last refresh is older than five minutes. */
    fun needRefresh(): Boolean = isHomeRefreshExpired()
}
