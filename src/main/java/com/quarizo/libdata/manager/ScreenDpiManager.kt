/*
 * Keeps a single screen dpi integer in a private preferences file, written by setScreenDpi and
 * read by getScreenDpi. The other three methods forward to those two, so every read and write hits
 * the same key. Both core methods defer to PatchProxy first.
 */
package com.quarizo.libdata.manager

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScreenDpiManager(private val context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val preferences = context.getSharedPreferences("dd_sp_file_screen_dpi", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    private val keyDisplayDpi = "KEY_DISPLAY_DPI"

    fun setScreenDpi(dpi: Int) {
        if (PatchProxy.proxy(arrayOf(dpi), this, changeQuickRedirect, false, 12057, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
        editor.putInt(keyDisplayDpi, dpi)
        editor.apply()
    }

    fun getScreenDpi(): Int {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12058, arrayOfNulls<Class<*>>(0), Integer.TYPE)
        if (patchRet.isSupported) return patchRet.result as Int
        // Returns 0 both when nothing has been stored and when 0 was stored.
        return preferences.getInt(keyDisplayDpi, 0)
    }

    /** The names the splash screen and the request headers use for the same value. */
    fun getDensityDpi(): Int = getScreenDpi()

    fun setDensityDpi(dpi: Int) = setScreenDpi(dpi)

    fun getDpi(): Int = getScreenDpi()
}
