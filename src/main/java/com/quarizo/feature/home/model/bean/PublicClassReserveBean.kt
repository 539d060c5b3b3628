package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * One user who reserved a public class; the home card shows the avatars of the first three.
 */
@Keep
data class PublicClassReserveBean(val userId: String?, val headUrl: String?) : BaseBean()
