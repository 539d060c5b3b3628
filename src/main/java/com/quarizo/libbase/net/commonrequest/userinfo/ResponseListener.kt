/*
 * Callback for a user info request: onSuccess receives the UserInfoBean, and onFailure receives a
 * message text.
 */
package com.quarizo.libbase.net.commonrequest.userinfo

import com.quarizo.libbase.account.UserInfoBean

interface ResponseListener {
    fun onSuccess(userInfo: UserInfoBean)
    fun onFailure(message: String)
}
