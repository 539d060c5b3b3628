package com.quarizo.libbase.usercenter

import android.text.TextUtils
import com.quarizo.libbase.usercenter.db.UserStore
import com.quarizo.libbase.utils.PreferenceProperty

/*
 * UserManager 与各个 Consumer 读写 UserStore 时使用的名字.
 *
 * 登录方式 (loginStatus): 1 手机登录, 2 三方/游客, 0 未知.
 * 手机登录的用户 JSON 存在 account, 三方/游客的存在 tempAccount.
 */

/**
 * 自动登录开关 (登录引导里 "下次自动登录").
 */
private var autoLoginEnabled by PreferenceProperty("igc_login_config", "autoLogin", false)

internal fun UserStore.getLoginType(): Int = loginStatus

internal fun UserStore.setLoginType(loginType: Int) {
    loginStatus = loginType
}

internal fun UserStore.setAutoLoginEnabled(enabled: Boolean) {
    autoLoginEnabled = enabled
}

internal fun UserStore.isAutoLoginEnabled(): Boolean = autoLoginEnabled

/**
 * 有令牌即视为有会话.
 */
internal fun UserStore.hasSession(): Boolean = !TextUtils.isEmpty(token)

internal fun UserStore.getPhoneUserJson(): String = account

internal fun UserStore.getThirdUserJson(): String = tempAccount

internal fun UserStore.accessToken(): String = token

/**
 * 服务端只下发一个令牌, 刷新时也使用它.
 */
internal fun UserStore.refreshToken(): String = token

internal fun UserStore.loginConfigJson(): String = loginConfig

/**
 * 保存手机登录用户的信息 (用户信息接口返回的 JSON).
 */
internal fun UserStore.savePhoneUser(userJson: String) {
    account = userJson
}

/**
 * 同 [savePhoneUser].
 */
internal fun UserStore.saveUser(userJson: String) {
    savePhoneUser(userJson)
}

/**
 * 保存登录接口的结果 (令牌与用户).
 */
internal fun UserStore.updateUser(loginResult: String) {
    saveLoginResult(loginResult)
}

/**
 * 保存游客账号接口的结果.
 */
internal fun UserStore.saveResult(tempUserResult: String) {
    saveTempUser(tempUserResult)
}

/**
 * 保存登录引导配置 (JSON).
 */
internal fun UserStore.submitResult(loginConfigJson: String) {
    loginConfig = loginConfigJson
}
