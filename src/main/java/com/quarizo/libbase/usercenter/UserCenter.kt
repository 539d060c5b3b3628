package com.quarizo.libbase.usercenter

/**
 * 用户会话的入口; 与 [UserManager] 相同.
 */
object UserCenter {

    object Session {
        @JvmStatic
        fun isLoggedIn(): Boolean = UserManager.isLoggedIn()

        @JvmStatic
        fun getCurrentUser() = UserManager.getCurrentUser()
    }
}
