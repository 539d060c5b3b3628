package com.quarizo.libbase.usercenter.helper

import android.app.Application
import com.quarizo.libbase.usercenter.db.UserStore
import com.quarizo.libbase.usercenter.manager.LogoutManager

/**
 * 退出登录时清理本地数据: 先清掉保存的手机账号与令牌, 再执行 [LogoutManager] 的退出流程
 * (回到登录页、清理缓存与播放状态、通知监听者).
 */
class ClearHelper(private val application: Application) {

    private val logoutManager = LogoutManager(application)

    fun clear() {
        val store = UserStore(application)
        store.account = ""
        store.token = ""
        logoutManager.logout()
    }
}
