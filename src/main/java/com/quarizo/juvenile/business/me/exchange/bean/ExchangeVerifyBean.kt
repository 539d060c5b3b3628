package com.quarizo.juvenile.business.me.exchange.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * The server's check of a code found on the clipboard: the code itself when it is a valid
 * exchange code.
 */
@Keep
data class ExchangeVerifyBean(
        val cdk: String?
) : BaseBean()
