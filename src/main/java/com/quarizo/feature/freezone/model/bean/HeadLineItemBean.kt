package com.quarizo.feature.freezone.model.bean

import com.quarizo.feature.viewbinder.subject.SubjectBean
import io.realm.internal.Keep

/**
 * @desc  刊头图item bean 无界面变量需要显示
 */

@Keep
data class HeadLineItemBean(val configImg: String?) : SubjectBean()
