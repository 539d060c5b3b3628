/*
 * Same as the other handler: the common-error override only calls the base implementation.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.libbase.net.error.ErrorHandler

class CommonErrorHandlerAlt : ErrorHandler() {

    override fun onCommonError(errorMsg: String?) {
        super.onCommonError(errorMsg)
    }
}
