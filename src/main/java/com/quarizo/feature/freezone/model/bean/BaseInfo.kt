/*
 * Wraps one nullable image string in a BaseBean subclass, with generated data-class equality and
 * copy.
 */
package com.quarizo.feature.freezone.model.bean

import com.quarizo.libbase.BaseBean
import io.realm.internal.Keep

@Keep
data class BaseInfo(val img: String?) : BaseBean()
