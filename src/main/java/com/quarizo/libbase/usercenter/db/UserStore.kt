/*
 * Stores the user's session in preferences through delegated PreferenceProperty properties, and
 * turns login JSON into those values. saveLoginResult and saveTempUser parse the same
 * IGCLoginResultBean shape and store its token. Each also keeps the raw "user" object as a JSON
 * string and passes the pid to onLoggedIn, which hands it to statistics, crash reporting, page
 * tracking and push registration. The init block gives the Application to PreferenceProperty
 * before any property here is touched.
 */
package com.quarizo.libbase.usercenter.db

import android.app.Application
import android.text.TextUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.model.IGCLoginResultBean
import com.quarizo.libbase.utils.BuglyUtils
import com.quarizo.libbase.utils.PreferenceProperty
import com.luojilab.netsupport.autopoint.nlog.PageTracker
import com.luojilab.netsupport.push.config.PushSdkConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class UserStore(private val application: Application) {
    init {
        PreferenceProperty.application = application
    }

    /**
     * 游客账号
     */
    var tempAccount by PreferenceProperty("igc_temp_user", "entity", "")

    /**
     * 登录账号
     */
    var account by PreferenceProperty("igc_user", "entity", "")

    /**
     * 登录状态  0 默认, 1 已登录, 2 未登录
     */
    var loginStatus by PreferenceProperty("igc_login_status", "status", 0)

    /**
     * token
     */
    var token by PreferenceProperty("igc_token", "token", "")

    /**
     * 最后一次输入的手机号
     */
    var lastPhoneNum by PreferenceProperty("igc_last_phone_num", "token", "")

    /**
     * 迁移状态  0 未迁移, 1 已迁移
     */
    var migrationStatus by PreferenceProperty("igc_migration_status", "status", 0)

    /**
     * 登录配置
     */
    var loginConfig by PreferenceProperty("igc_login_config", "entity", "")

    /**
     * 登录配置中的跳过标识
     */
    var isSkip by PreferenceProperty("igc_login_config", "isSkip", false)

    /**
     * 保存登录信息
     */
    fun saveLoginResult(userStr: String) {
        // When PatchProxy reports the call as supported, the redirected handler has taken over and
        // this body is skipped; every method below opens with the same guard.
        if (PatchProxy.proxy(arrayOf<Any>(userStr), this, changeQuickRedirect, false, 10529, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // An empty string gives null, and nothing is saved; malformed JSON makes Gson throw here,
        // outside the try below.
        val loginResult = if (TextUtils.isEmpty(userStr)) null else GsonHolder.getGsonLazy().fromJson(userStr, IGCLoginResultBean::class.java)
        if (loginResult != null) {
            // Each value is written only when present, so a result without a token keeps the token
            // saved before.
            loginResult.token?.apply { token = this }
            loginResult.user?.identity?.apply { lastPhoneNum = this }
            loginResult.user?.pid?.apply { this@UserStore.onLoggedIn(this) }
            try {
                // account holds the "user" object cut from the original JSON rather than a
                // re-serialized bean, so fields that IGCLoginResultBean lacks are kept; if "user"
                // is missing, optString stores an empty string.
                account = kotlin.run {
                    JSONObject(userStr).optString("user")
                }
            } catch (e: Exception) {
                ThrowableLogger.printDDStackTrace(e)
            }
        }
    }

    /**
     * 保存游客账号信息
     */
    fun saveTempUser(tempUserStr: String) {
        if (PatchProxy.proxy(arrayOf<Any>(tempUserStr), this, changeQuickRedirect, false, 10530, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // Same flow as saveLoginResult, except the user goes to tempAccount and lastPhoneNum is
        // not touched; guest and signed-in logins share one token.
        val tempUser = if (TextUtils.isEmpty(tempUserStr)) null else GsonHolder.getGsonLazy().fromJson(tempUserStr, IGCLoginResultBean::class.java)
        if (tempUser != null) {
            tempUser.token?.apply { token = this }
            tempUser.user?.pid?.apply { this@UserStore.onLoggedIn(this) }
            try {
                tempAccount = kotlin.run {
                    JSONObject(tempUserStr).optString("user")
                }
            } catch (e: Exception) {
                ThrowableLogger.printDDStackTrace(e)
            }
        }
    }

    private fun onLoggedIn(pid: String) {
        if (PatchProxy.proxy(arrayOf<Any>(pid), this, changeQuickRedirect, false, 10531, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        StatisticsReporter.setUserId(pid)
        BuglyUtils.updateUserId(application)
        PageTracker.getInstance().clear()
        PushSdkConfig.getInstance().registerDevice(pid)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
