/*
 * A network error handler that shows each common error message as a toast.
 */
package com.quarizo.juvenile.business.player

import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.utils.ToastUtil

internal class ToastErrorHandler : NetErrorHandler() {
    override fun onCommonError(message: String?) {
        ToastUtil.showMessage(message)
    }
}
