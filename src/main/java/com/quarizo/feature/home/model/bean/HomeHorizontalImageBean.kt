/*
 * Data class pairing a nullable SubjectBean with a nullable HorizontalImageInfoBean; @Keep guards
 * it against removal or renaming during shrinking.
 */
package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.feature.viewbinder.subject.SubjectBean

@Keep
data class HomeHorizontalImageBean(val product: SubjectBean?, val baseInfo: HorizontalImageInfoBean?): HomeBaseBean()
