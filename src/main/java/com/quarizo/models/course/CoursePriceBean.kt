/*
 * Holds three nullable price fields, kept intact by @Keep under code shrinking.
 */
package com.quarizo.models.course

import android.support.annotation.Keep
import java.math.BigDecimal

@Keep
data class CoursePriceBean (
        val couponPrice: BigDecimal?,
        val totalPaidOut: BigDecimal?,
        val couponCopy: String?
)
