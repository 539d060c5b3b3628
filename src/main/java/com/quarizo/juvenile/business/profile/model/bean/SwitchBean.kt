/*
 * Gson-mapped switch entry with an image link, a jump link and an integer status whose constructor
 * default is 0.
 */
package com.quarizo.juvenile.business.profile.model.bean

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

data class SwitchBean(
        @SerializedName("imgUrl") val imgUrl: String?,
        @SerializedName("jumpUrl") val jumpUrl: String?,
        @SerializedName("switchStatus") val switchStatus: Int = 0
) : BaseBean()
