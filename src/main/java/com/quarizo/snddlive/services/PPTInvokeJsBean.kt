/*
 * Data holder carrying a single integer type, kept by Keep.
 */
package com.quarizo.snddlive.services

import android.support.annotation.Keep

@Keep
data class PPTInvokeJsBean(val type: Int)
