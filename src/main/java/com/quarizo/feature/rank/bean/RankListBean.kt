package com.quarizo.feature.rank.bean

import android.support.annotation.Keep
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.BaseBean

/**
 * One rank: its products, best first.
 */
@Keep
data class RankListBean(val type: Int, val products: List<SubjectBean>?) : BaseBean()
