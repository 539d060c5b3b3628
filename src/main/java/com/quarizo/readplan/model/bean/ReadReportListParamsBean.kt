/*
 * A mutable pair of a non-null plan id and an integer type.
 */
package com.quarizo.readplan.model.bean

import io.realm.internal.Keep

@Keep
data class ReadReportListParamsBean(var planId: String, var type: Int)
