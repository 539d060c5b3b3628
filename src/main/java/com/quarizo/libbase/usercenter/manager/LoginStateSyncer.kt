/*
 * Copies login data from the older preference store dd.juvenile.login into UserStore once.
 * syncLoginState runs three steps in order: initLoginStatus derives loginStatus from the old
 * logged-in flag, syncUserInfo rebuilds an IGCUserBean from the old keys and saves it by that
 * status, and markSynced commits the old store. Only after all three does migrationStatus become
 * 1, so later calls return at once. An exception sets it back to 0, so the next call retries.
 */
package com.quarizo.libbase.usercenter.manager

import android.app.Application
import android.text.TextUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.usercenter.db.UserStore
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.IGCUserConf
import com.quarizo.libbase.utils.PreferenceStore
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @description 将旧版偏好中的登录状态同步到 UserStore
 */
class LoginStateSyncer(
    private val app: Application,
    private val userDB: UserStore
) {
    private val prefs = PreferenceStore(app, "dd.juvenile.login")

    fun syncLoginState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10536, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        //已同步
        if (userDB.migrationStatus == 1) return

        // Order matters: syncUserInfo branches on the loginStatus that initLoginStatus has just
        // set.
        try {
            initLoginStatus()
            syncUserInfo()
            markSynced()
            userDB.migrationStatus = 1
        } catch (e: Exception) {
            // Earlier steps are not rolled back, so a loginStatus already written stays; on retry
            // initLoginStatus keeps it and only the copy runs again.
            userDB.migrationStatus = 0
            ThrowableLogger.printDDStackTrace(e)
        }
    }

    /**
     * 提交旧版登录偏好
     */
    private fun markSynced() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10537, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        prefs.commit()
    }

    /**
     * 更新登录状态信息
     */
    private fun initLoginStatus() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10538, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        //登陆状态已更新
        if (userDB.loginStatus != 0) return
        // Reached only while loginStatus is still 0; a true dd_user_logged_state gives 1, and
        // anything else gives 2, so the status is never 0 after this step and is never overwritten
        // later.
        userDB.loginStatus = if (prefs.getBoolean("dd_user_logged_state")) {
            //1 已登录
            1
        }else {
            //2 未登录
            2
        }
    }

    /**
     * 同步用户信息到 UserStore
     */
    private fun syncUserInfo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10539, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Status 1 saves the rebuilt user as account and 2 saves it as tempAccount; any other
        // value copies nothing. In both cases the token is copied only when it is non-null.
        when (userDB.loginStatus) {
            //已登录
            1 -> {
                val user = buildUserFromPrefs()
                userDB.account = Gson().toJson(user)
                user.token?.apply { userDB.token =this }
                prefs.commit()
            }
            //未登录
            2 -> {
                val user = buildUserFromPrefs()
                userDB.tempAccount = Gson().toJson(user)
                user.token?.apply { userDB.token =this }
                prefs.commit()
            }

        }
    }

    /**
     * 获取用户信息
     * */
    private fun buildUserFromPrefs(): IGCUserBean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10540, arrayOf<Class<*>>(), IGCUserBean::class.java)
        if (result.isSupported) {
            return result.result as IGCUserBean
        }
        // dd_user_pid wins; when it is empty, the pid comes from dd_visitor_user_pid instead, so a
        // guest with only a visitor pid still carries that pid over.
        val pidKey = if(TextUtils.isEmpty(prefs.getString("dd_user_pid")))
        {
            "dd_visitor_user_pid"
        }else {
            "dd_user_pid"
        }
        // An empty dd_user_conf gives a null config without parsing; malformed JSON throws and
        // aborts the whole sync, leaving migrationStatus at 0.
        val customConfig = prefs.getString("dd_user_conf").let {
            if (TextUtils.isEmpty(it)) {
                null
            }else {
                GsonHolder.getGsonLazy().fromJson(it,IGCUserConf::class.java)
            }
        }

        // Arguments are positional in IGCUserBean's constructor order, with missing integers read
        // as 0; two slots are fixed to null and 0 rather than read from preferences.
        return IGCUserBean(
            prefs.getString("dd_token"),
            prefs.getString("dd_user_identity"),
            prefs.getInt("dd_user_first", 0),
            prefs.getString("dd_user_status"),
            prefs.getString(pidKey),
            prefs.getString("dd_user_nick_name"),
            prefs.getString("dd_user_avatar_url"),
            prefs.getString("dd_user_phone"),
            prefs.getString("dd_user_nick_sex"),
            prefs.getString("dd_user_nick_age"),
            prefs.getString("dd_user_nick_grade"),
            prefs.getString("dd_user_nick_headStatus"),
            prefs.getInt("dd_user_qq_bind_status", 0),
            prefs.getInt("dd_user_wechat_bind_status", 0),
            prefs.getInt("dd_user_huawei_bind_status", 0),
            prefs.getString("dd_user_nick_integral"),
            null,
            customConfig,
            0
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
