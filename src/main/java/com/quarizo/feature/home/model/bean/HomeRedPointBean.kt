package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * Message-centre reminder of the home header: an unread count (shown as a number when not empty)
 * and a plain red-point flag. A logged-out user gets HomeRedPointBean(null, false).
 */
@Keep
data class HomeRedPointBean(val unReadCount: String?, val hasRedPoint: Boolean?) : BaseBean() {

    /**
     * The unread count as the badge shows it; never null.
     */
    val unRedCount: String
        get() = unReadCount ?: ""
}
