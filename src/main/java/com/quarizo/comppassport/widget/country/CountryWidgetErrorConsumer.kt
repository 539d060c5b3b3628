/*
 * Reports an Rx stream error by showing its message as a toast, when it has one, and then passing
 * it to the shared logger; accept only hands the throwable to logError.
 */
package com.quarizo.comppassport.widget.country

import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.utils.ToastUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object CountryWidgetErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 3051, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null message skips the toast, but the error is still logged on the next line.
        t.message?.let { ToastUtil.showToast(it) }
        ThrowableLogger.log(t)
    }
}
