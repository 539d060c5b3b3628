/*
 * Holds one check flag, kept by @Keep through code shrinking.
 */
package com.quarizo.comppassport.ui.coupon.model

import android.support.annotation.Keep

import com.quarizo.libbase.BaseBean

@Keep
data class UnSelectableBean(val check: Boolean) : BaseBean()
