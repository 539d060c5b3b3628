/*
 * Persists one country-code string, passed in as jsonInfo, in a private preferences file and reads
 * it back. Each method first offers the call to PatchProxy; when the returned result is supported,
 * that result replaces the method body. Writes go through one shared editor with apply, so reads
 * see the new value at once while the disk write finishes later.
 */
package com.quarizo.libdata.manager

import android.content.Context
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CountryCodeManager(context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val sharedPreferences = context.getSharedPreferences("dd_sp_file_country_code", Context.MODE_PRIVATE)
    private val editor = sharedPreferences.edit()

    private val keyCountryCode = "KEY_COUNTRY_CODE"

    fun setCountryCode(jsonInfo: String) {
        if (PatchProxy.proxy(arrayOf(jsonInfo), this, changeQuickRedirect, false, 12051, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        editor.putString(keyCountryCode, jsonInfo)
        editor.apply()
    }

    fun getCountryCode(): String {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12052, arrayOfNulls<Class<*>>(0), String::class.java)
        if (patchRet.isSupported) return patchRet.result as String
        // A missing key reads as the empty string, and the elvis keeps the return non-null.
        return sharedPreferences.getString(keyCountryCode, "") ?: ""
    }

    fun hasCountryCode(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12053, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        if (patchRet.isSupported) return patchRet.result as Boolean
        // True only for a non-empty stored string, so saving an empty string reads the same as
        // never saving.
        return !TextUtils.isEmpty(sharedPreferences.getString(keyCountryCode, ""))
    }
}
