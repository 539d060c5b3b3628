/*
 * Carries a nullable skip-login flag and app channel, compared against IS_SHOW_SKIP_FALSE.
 */
package com.quarizo.comppassport.ui.login.bean

import com.quarizo.libbase.BaseBean

class SkipChannelBean(val skip: Int?, val appChannel:String?) : BaseBean() {
    companion object {
        /**
         * 跳过按钮开关：Skip为0表示不显示入口
         */
        const val IS_SHOW_SKIP_FALSE = 0
    }
}
