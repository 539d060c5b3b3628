package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * Head info of the one-image module ("card-one-img-style"): the picture shown across the row.
 */
@Keep
data class HorizontalImageInfoBean(val img: String?) : BaseBean()
