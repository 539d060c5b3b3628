package com.quarizo.snddlive.model.user

import android.support.annotation.Keep
import com.quarizo.snddlive.model.enmutype.IGCUserType

/**
 * IGCUserModel
 *
 * Description: 用户数据信息
 */
@Keep
data class IGCUserModel(
    var userId: String = "",
    var userType: IGCUserType = IGCUserType.STUDENT,
    var userName: String = "",
    var userRoom: String = ""
)
