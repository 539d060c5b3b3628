/*
 * Data class wrapping a nullable mutable list of HomeRankItemBean entries; @Keep guards it against
 * removal or renaming during shrinking.
 */
package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep

@Keep
data class HomeRankBean(val ranks: MutableList<HomeRankItemBean>?): HomeBaseBean()
