package com.quarizo.juvenile.business.profile.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * @Description: 金币mallUrl
 */
@Keep
data class CoinMallBean(
        val mallUrl: String?
) : BaseBean()
