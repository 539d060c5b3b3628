package com.quarizo.libtrace

import android.support.annotation.Keep

// 页面的 Fragment 状态信息
@Keep
data class IGCFragmentStatus(var className: String? = null, var hidden: Boolean? = null)
