/*
 * Stores one live-definition string, passed in as jsonInfo, in a private preferences file and
 * returns it, or the empty string when none is saved. Both methods offer the call to PatchProxy
 * first and use its result when supported.
 */
package com.quarizo.libdata.manager

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveDefinitionManager(context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val sharedPreferences = context.getSharedPreferences("dd_sp_file_live_denifition", Context.MODE_PRIVATE)
    private val editor = sharedPreferences.edit()

    /**
     * The key text must stay exactly as written, since any change leaves values saved under it
     * unreachable.
     */
    private val keyLiveDenifition = "KEY_LIVE_DENIFITION"

    fun setLiveDefinition(jsonInfo: String) {
        if (PatchProxy.proxy(arrayOf(jsonInfo), this, changeQuickRedirect, false, 12070, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        editor.putString(keyLiveDenifition, jsonInfo)
        editor.apply()
    }

    fun getLiveDefinition(): String {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12071, arrayOfNulls<Class<*>>(0), String::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as String
        }
        // Falls back to the empty string both for a missing key and for a null result, so callers
        // never get null.
        return sharedPreferences.getString(keyLiveDenifition, "") ?: ""
    }

}
