/*
 * An error handler whose only override, onCommonError, shows the message as a toast without
 * calling the NetErrorHandler base.
 */
package com.quarizo.complive.widgets.chineseclass

import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.utils.ToastUtil

class EnterLiveErrorHandler internal constructor() : NetErrorHandler() {
    /**
     * Shows the server message as a toast with no other change to the view.
     */
    override fun onCommonError(message: String?) {
        ToastUtil.showToast(message)
    }
}
