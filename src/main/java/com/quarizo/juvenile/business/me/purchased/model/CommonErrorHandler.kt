/*
 * Error handler whose common-error hook only delegates to the base ErrorHandler.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.libbase.net.error.ErrorHandler

class CommonErrorHandler : ErrorHandler() {
    override fun onCommonError(errorMsg: String?) {
        super.onCommonError(errorMsg)
    }
}
