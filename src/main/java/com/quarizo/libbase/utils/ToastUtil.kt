/*
 * Offers static shortcuts, also callable from Java, that show a toast through ToastHelper with the
 * application context and an error icon, a success icon or none.
 */
package com.quarizo.libbase.utils

import android.content.Context
import com.quarizo.libbase.R
import com.drasazo.creator.AppDelegate

object ToastUtil {

    /** 获取Application上下文  */
    val appContext: Context
        get() = run { AppDelegate.getApplicationContext() }

    /** 显示Toast  */
    @JvmStatic
    fun showResToast(id: Int) {
        showToast(appContext.getString(id))
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(msgStr: String?, iconId: Int = 0) {
        // An icon id of 0 gives setCompoundDrawablesWithIntrinsicBounds no drawable, so the text
        // shows without an icon.
        ToastHelper.getToastBuilder().createToast(msgStr, iconId).show()
    }

    @JvmStatic
    fun showMessage(msgStr: String?) {
        showToast(msgStr)
    }

    @JvmStatic
    fun showErrorToast(msgStr: String?) {
        showToast(msgStr, R.mipmap.common_toast_error)
    }

    @JvmStatic
    fun showSuccessToast(msgStr: String?) {
        showToast(msgStr, R.mipmap.common_toast_success)
    }

    @JvmStatic
    fun showDoneToast(msgStr: String?) {
        showToast(msgStr, R.mipmap.common_toast_success)
    }
}
