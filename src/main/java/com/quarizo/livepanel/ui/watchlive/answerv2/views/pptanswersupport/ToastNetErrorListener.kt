/*
 * Network error listener that keeps CommonErrorListener's handling and also shows the error
 * message as a toast.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport

import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.utils.ToastUtil

class ToastNetErrorListener : CommonErrorListener() {
    override fun onCommonError(message: String?) {
        super.onCommonError(message)
        ToastUtil.showToast(message)
    }
}
