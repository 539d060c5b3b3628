/*
 * Sets the login type to 1, then passes the login result to the user store's updateUser; apply
 * only yields Unit.
 */
package com.quarizo.libbase.usercenter

import io.reactivex.functions.Function

object StartUserLoadFunction : Function<String, Unit> {

    override fun apply(loginResult: String) {
        loadUser(loginResult)
    }

    fun loadUser(loginResult: String) {
        UserManager.instance.setLoginType(1)
        UserManager.instance.userStore.updateUser(loginResult)
    }

}
