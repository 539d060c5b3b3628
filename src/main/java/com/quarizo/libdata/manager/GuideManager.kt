/*
 * Remembers in a private preferences file whether the top guide has been shown, as a boolean that
 * starts false and is set true once. Both methods defer to PatchProxy first and skip their body
 * when it reports support.
 */
package com.quarizo.libdata.manager

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuideManager(context: Context) {
    private val preferences = context.getSharedPreferences("dd_sp_file_guide", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val guideTopKey = "KEY_GUIDE_TOP_IS_SHOW"
    private val guideBottomKey = "KEY_GUIDE_BOTTOM_IS_SHOW"

    fun isGuideTopShown(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12060, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        if (patchRet.isSupported) return patchRet.result as Boolean
        return preferences.getBoolean(guideTopKey, false)
    }

    /**
     * Only ever writes true; nothing in this class sets the flag back, and apply makes the next
     * isGuideTopShown read see it at once.
     */
    fun markGuideTopShown() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12062, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        editor.putBoolean(guideTopKey, true)
        editor.apply()
    }


}
