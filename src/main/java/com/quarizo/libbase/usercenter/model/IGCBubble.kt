package com.quarizo.libbase.usercenter.model

import android.support.annotation.Keep

/**
 * 登录结果里的福利气泡; welfare 为 [flag] 时表示新注册用户可以领取福利.
 */
@Keep
data class IGCBubble(
    var welfare: String? = null
) {
    companion object {
        /**
         * 有注册福利时 welfare 的取值.
         */
        @JvmField
        val flag: String = "1"

        @JvmField
        val welfareType: String = flag

        @JvmStatic
        fun welfareValue(): String = flag

        @JvmStatic
        fun registerWelfare(): String = flag
    }
}
