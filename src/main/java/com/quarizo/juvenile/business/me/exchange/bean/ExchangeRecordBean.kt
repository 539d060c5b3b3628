package com.quarizo.juvenile.business.me.exchange.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * One exchange made with a code: the code, what it gave, its value and when.
 */
@Keep
data class ExchangeRecordBean(
        val cdk: String?,
        val title: String?,
        val price: String?,
        val time: String?
) : BaseBean()
