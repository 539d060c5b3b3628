/*
 * Network error handler for subscribe requests whose only override is an empty onCommonError;
 * everything else keeps NetErrorHandler's behaviour.
 */
package com.quarizo.feature.live.component.publicclasssubscribe

import com.quarizo.libbase.net.error.NetErrorHandler
import com.meituan.robust.ChangeQuickRedirect

class SubscribeErrorIgnorer internal constructor() : NetErrorHandler() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Common errors are ignored here, so a failed request shows no message.
     */
    override fun onCommonError(it: String?) {
        //do nothing
    }


}
