package com.quarizo.libbase.usercenter.helper

import android.app.Application
import com.quarizo.libbase.usercenter.db.UserStore
import com.quarizo.libbase.usercenter.manager.LoginStateSyncer

/**
 * 启动时把旧版偏好里的登录状态迁移到 [UserStore]; 已迁移过的不再重复.
 */
class MigrationHelper(application: Application, userDB: UserStore) {

    private val syncer = LoginStateSyncer(application, userDB)

    fun migrate() {
        syncer.syncLoginState()
    }
}
