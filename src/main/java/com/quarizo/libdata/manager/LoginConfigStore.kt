package com.quarizo.libdata.manager

import android.content.Context

/**
 * The login splash page's configuration: whether registering by user code is offered ("1"), the
 * register button text and the background image url. Empty until the login configuration is
 * saved here.
 */
class LoginConfigStore(context: Context) {

    private val preferences = context.getSharedPreferences("dd_sp_file_login_config", Context.MODE_PRIVATE)

    private val keyRegByUserCodeState = "KEY_REG_BY_USER_CODE_STATE"
    private val keyRegisterText = "KEY_REGISTER_TEXT"
    private val keySplashImageUrl = "KEY_SPLASH_IMAGE_URL"

    /**
     * "" when nothing was saved, which differs from "1".
     */
    fun getRegByUserCodeState(): String = preferences.getString(keyRegByUserCodeState, "") ?: ""

    fun getRegisterText(): String = preferences.getString(keyRegisterText, "") ?: ""

    fun getSplashImageUrl(): String = preferences.getString(keySplashImageUrl, "") ?: ""

    fun save(regByUserCodeState: String?, registerText: String?, splashImageUrl: String?) {
        // The three values go in one edit, so they replace the previous ones together; a null is
        // saved as "", the same as a value never set.
        preferences.edit()
            .putString(keyRegByUserCodeState, regByUserCodeState ?: "")
            .putString(keyRegisterText, registerText ?: "")
            .putString(keySplashImageUrl, splashImageUrl ?: "")
            .apply()
    }
}
