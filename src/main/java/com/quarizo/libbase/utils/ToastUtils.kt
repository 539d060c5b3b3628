package com.quarizo.libbase.utils

/**
 * Short toast of a message with the app's toast style (see ToastUtil).
 */
object ToastUtils {
    @JvmStatic
    fun show(msg: CharSequence?) {
        // A null message is passed on as null, not as the text "null".
        ToastUtil.showToast(msg?.toString())
    }

    @JvmStatic
    fun show(resId: Int) {
        ToastUtil.showResToast(resId)
    }
}
