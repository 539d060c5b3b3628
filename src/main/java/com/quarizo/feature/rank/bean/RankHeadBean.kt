package com.quarizo.feature.rank.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * Head of the rank screen: the picture on top and the rank kinds, one tab each (type is what the
 * rank list is asked for, and what a home rank card opens with).
 */
@Keep
data class RankHeadBean(val headImageUrl: String?, val tags: List<RankTagBean>) : BaseBean() {

    /**
     * type is sent as-is as the rank list's "type" query. name is the tab label and may be null.
     */
    @Keep
    data class RankTagBean(val type: Int, val name: String?) : BaseBean()
}
