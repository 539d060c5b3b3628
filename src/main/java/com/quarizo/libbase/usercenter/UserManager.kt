/*
 * Keeps the app's single login state and turns network login, bind and unbind responses into
 * stored user data. init must run first. It builds the store and migrates it, then builds the
 * clear helper. Unless the stored login type is phone (1), it switches to the third-party type (2)
 * and requests a temporary account, and it always syncs the login config. Each request method
 * chains userRepo observables, saves results into userDB through the nested consumers and
 * functions, and passes parsed users or error messages to the caller's callbacks. Reads such as
 * getCurrentUser use the login type to choose which stored JSON to parse.
 */
package com.quarizo.libbase.usercenter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.db.UserStore
import com.quarizo.libbase.usercenter.helper.ClearHelper
import com.quarizo.libbase.usercenter.helper.MigrationHelper
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.LoginConfigBean
import com.quarizo.libbase.usercenter.viewmodel.IGCUserRepo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.JvmStatic

/**
 * 用户帮助类
 */
object UserManager {
    /**
     * Receives the new login type from setLoginType, but only when the type actually changes.
     */
    private var userIdListener: ((Int) -> Unit)? = null

    /**
     * Java 与旧调用方通过 UserManager.instance 访问这个单例.
     */
    @JvmField
    val instance: UserManager = this

    /**
     * 登录状态的存储; init 之后可用.
     */
    val userStore: UserStore
        get() = userDB

    /**
     * 用户请求的仓库 (登录后重新拉取用户信息时使用).
     */
    val propertyDelegates: IGCUserRepo
        get() = userRepo

    /**
     * Built on first access through UserRepoFactory.invoke; Kotlin's default lazy mode
     * synchronizes creation, so concurrent first callers share one repository.
     */
    private val userRepo by lazy(UserRepoFactory)
    /**
     * Set only in init; reading it earlier throws UninitializedPropertyAccessException, and nearly
     * every member here, userStore included, goes through it.
     */
    private lateinit var userDB: UserStore
    private lateinit var migrationHelper: MigrationHelper
    private lateinit var clearHelper: ClearHelper

    /**
     * Order matters: MigrationHelper receives the store just created, and the login type check
     * below must see the migrated values.
     */
    fun init(application: Application) {
        userDB = UserStore(application)
        migrationHelper = MigrationHelper(application, userDB)
        migrationHelper.migrate()
        clearHelper = ClearHelper(application)

        // Any stored type other than 1 counts as not logged in and is reset to a guest session.
        if (!isPhoneLogin()) resetUserState()
        syncUserInfo()
    }

    /**
     * 更新用户状态缓存
     */
    @SuppressLint("CheckResult")
    private fun resetUserState() {
        // 2: 三方登录
        setLoginType(2)
        // The returned Disposable is dropped, so this request cannot be cancelled from here; if
        // fetchTempAccount returns null, nothing is subscribed.
        userRepo.fetchTempAccount()?.subscribe(ResultStateConsumer, LogErrorResetConsumer)
    }

    /**
     * 同步用户配置
     */
    private fun syncUserInfo(): Disposable? {
        // init ignores this Disposable, which is null when the repository gives no observable.
        return userRepo.fetchLoginConfig()?.subscribe(SubmitResultConsumer, LogErrorConsumer)
    }

    /**
     * 刷新用户信息
     */
    fun fetchUserInfo(
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
    ): Disposable? {
        // Every public request method returns null instead of a Disposable when the repository
        // gives no observable, and in that case no callback fires.
        return userRepo.fetchUserInfo()
            ?.subscribe(SaveUserConsumer(onSuccess), ForwardErrorConsumer(onError))
    }

    /**
     * 三方登录
     */
    fun loginByToken(
        accessToken: String,
        channel: String,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
        onComplete: (() -> Unit)?,
    ): Disposable? {
        // Saving happens in map before the user fetch: LoginResultSaver sets type 1 and stores the
        // raw login result, then ResultUnwrapper issues a fresh user-info request whose JSON
        // SaveUserConsumer handles.
        return userRepo.checkThirdLogin(accessToken, channel, extra1, extra2, extra3)
            ?.map(LoginResultSaver)
            ?.flatMap(ResultUnwrapper)
            ?.subscribe(
                SaveUserConsumer(onSuccess),
                ErrorCodeDispatchConsumer(
                    onComplete,
                    onError
                )
            )
    }

    /**
     * 绑定三方账号
     */
    fun loginWithToken(
        loginType: Int,
        token: String,
        extra1: String? = null,
        extra2: String? = null,
        onSuccess: ((IGCUserBean) -> Unit)? = null,
        onError: ((String?) -> Unit)? = null,
    ): Disposable? {
        // After binding, the bind response is discarded and UserRepoLoader fetches user info;
        // UserInfoSaver stores it as the phone user, and ErrorHandler logs any error before
        // forwarding its message.
        return userRepo.bindThirdLogin(loginType, token, extra1, extra2)
            ?.flatMap(UserRepoLoader)
            ?.subscribe(UserInfoSaver(onSuccess), ErrorHandler(onError))
    }

    /**
     * 解绑三方账号
     */
    fun fetchUserInfoByType(
        loginType: Int,
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
    ): Disposable? {
        // Despite its name, this unbinds the given login type first and only then moves on to the
        // user lookup.
        return userRepo.unbindThirdLogin(loginType)
            ?.flatMap(FetchUserByKeyFunction)
            ?.subscribe(SaveUserConsumer(onSuccess), ForwardErrorConsumer(onError))
    }

    /**
     * 短信验证码登录
     */
    fun loginBySmsCode(
        phone: String,
        smsCode: String,
        countryCode: String,
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
    ): Disposable? {
        // Shares its whole chain with loginByPassword; only the first request differs.
        return userRepo.phoneLogin(phone, smsCode, countryCode)
            ?.map(StartUserLoadFunction)
            ?.flatMap(FetchUserRepositoryFunction)
            ?.subscribe(SaveUserConsumer(onSuccess), ForwardErrorConsumer(onError))
    }

    /**
     * 绑定手机号码
     */
    fun bindPhoneBySms(
        phone: String,
        smsCode: String,
        countryCode: String,
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
    ): Disposable? {
        // Sends the same phoneLogin request as loginBySmsCode, but the response goes straight to
        // ParseUserConsumer with no follow-up fetch.
        return userRepo.phoneLogin(phone, smsCode, countryCode)
            ?.subscribe(ParseUserConsumer(onSuccess), ForwardErrorConsumer(onError))
    }

    /**
     * 密码登录
     */
    fun loginByPassword(
        phone: String,
        pwd: String,
        countryCode: String,
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
    ): Disposable? {
        return userRepo.pwdLogin(phone, pwd, countryCode)
            ?.map(StartUserLoadFunction)
            ?.flatMap(FetchUserRepositoryFunction)
            ?.subscribe(SaveUserConsumer(onSuccess), ForwardErrorConsumer(onError))
    }

    /**
     * 设置登录方式， 通过登录方式判断用户来源
     */
    fun setLoginType(loginType: Int) {
        // Skipping an unchanged type stops the listener from firing on repeats; for example,
        // calling setLoginType(2) twice notifies once.
        if (userDB.getLoginType() == loginType) return
        userDB.setLoginType(loginType)
        userIdListener?.invoke(loginType)
    }

    fun setAutoLoginEnabled(enabled: Boolean) {
        userDB.setAutoLoginEnabled(enabled)
    }

    /**
     * 用户已经登录
     */
    fun hasUserSession(): Boolean {
        return userDB.hasSession()
    }

    /**
     * 判断是否手机登录
     */
    fun isPhoneLogin(): Boolean {
        // 1: 手机登录
        return userDB.getLoginType() == 1
    }

    /**
     * 获取当前用户
     */
    fun getCurrentUser(): IGCUserBean? {
        // Any exception, whether from the store or from Gson on malformed JSON, yields null
        // instead of propagating.
        return try {
            when (userDB.getLoginType()) {
                1 -> {
                    // Empty or null JSON is filtered out before parsing, so a phone login with no
                    // saved user returns null.
                    userDB.getPhoneUserJson().takeUnless { TextUtils.isEmpty(it) }
                        ?.let { GsonHolder.gson().fromJson(it, IGCUserBean::class.java) }
                }
                2 -> {
                    userDB.getThirdUserJson().takeUnless { TextUtils.isEmpty(it) }
                        ?.let { GsonHolder.gson().fromJson(it, IGCUserBean::class.java) }
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getCurrentPid(): String {
        // "-1" means no user, which covers a missing record, a parse failure and a null pid.
        return getCurrentUser()?.pid ?: "-1"
    }

    fun getAccessToken(): String {
        return userDB.accessToken()
    }

    fun getRefreshToken(): String {
        return userDB.refreshToken()
    }

    fun getLoginConfig(): LoginConfigBean? {
        // Unlike getCurrentUser, this does not catch a malformed config JSON, so the Gson
        // exception reaches the caller.
        return userDB.loginConfigJson().takeUnless { TextUtils.isEmpty(it) }
            ?.let { GsonHolder.gson().fromJson(it, LoginConfigBean::class.java) }
    }

    /**
     * 清空用户
     */
    fun logout() {
        // Only a phone login is cleared, and a guest (type 2) session is left untouched;
        // resetUserState runs before clearHelper.clear, so the type is already 2 when clearing
        // starts.
        if (isPhoneLogin()) {
            resetUserState()
            clearHelper.clear()
        }
    }

    fun openLoginPage(context: Context) {
        RouterHelper.openRoute(context, "juvenile.dedao.passport", "/passport/v2/login")
    }

    /**
     * 当前用户; 与 [getCurrentUser] 相同.
     */
    val currentUser: IGCUserBean?
        @JvmName("currentUserValue") get() = getCurrentUser()

    val accessToken: String
        @JvmName("accessTokenValue") get() = getAccessToken()

    val loginConfig: LoginConfigBean?
        @JvmName("loginConfigValue") get() = getLoginConfig()

    val isPhoneLogin: Boolean
        @JvmName("isPhoneLoginValue") get() = isPhoneLogin()

    /**
     * 手机登录即为已登录.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = isPhoneLogin()

    /**
     * isLoggedIn and isLogin both mean phone login; a guest session holding a token still returns
     * false.
     */
    @JvmStatic
    fun isLogin(): Boolean = isPhoneLogin()

    /**
     * 未手机登录但持有游客 (三方) 会话.
     */
    @JvmStatic
    fun isGuest(): Boolean = !isPhoneLogin() && hasUserSession()

    @JvmStatic
    fun getUser(): IGCUserBean? = getCurrentUser()

    @JvmStatic
    fun getUserId(): String = getCurrentPid()

    @JvmStatic
    fun getUserPid(): String = getCurrentPid()

    @JvmStatic
    fun getToken(): String = getAccessToken()

    fun toLogin(context: Context) {
        openLoginPage(context)
    }

    /**
     * 重新拉取用户信息并保存; 与 [fetchUserInfo] 相同.
     */
    fun setUserState(
        onSuccess: ((IGCUserBean) -> Unit)?,
        onError: ((String?) -> Unit)?,
    ): Disposable? = fetchUserInfo(onSuccess, onError)

    /**
     * 会话相关的常用入口.
     */
    object Session {
        // Session only forwards to the outer object, so it needs init to have run as well.
        @JvmStatic
        fun getCurrentUser(): IGCUserBean? = UserManager.getCurrentUser()

        @JvmStatic
        fun isLogin(): Boolean = UserManager.isPhoneLogin()

        @JvmStatic
        fun fetchUserInfo(
            onSuccess: ((IGCUserBean) -> Unit)?,
            onError: ((String?) -> Unit)?,
        ): Disposable? = UserManager.fetchUserInfo(onSuccess, onError)
    }

    /**
     * 存储用户数据
     */
    class UserInfoSaver(private val callback: ((IGCUserBean) -> Unit)?) :
        Consumer<String> {

        /**
         * The JSON is stored before parsing, even when empty, so the saved phone user is
         * overwritten whether or not the callback runs.
         */
        override fun accept(userJson: String) {
            userDB.savePhoneUser(userJson)
            val dataBean: IGCUserBean? =
                if (TextUtils.isEmpty(userJson)) null else GsonHolder.gson().fromJson(userJson, IGCUserBean::class.java)
            // The callback runs only when a non-empty string parsed to a non-null bean.
            if (dataBean != null) callback?.invoke(dataBean)
        }
    }

    /**
     * 错误处理
     */
    class ErrorHandler(private val callback: ((String?) -> Unit)?) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ThrowableLogger.logError(e)
            callback?.invoke(e.message)
        }
    }

    /**
     * 绑定完成后重新拉取用户信息
     */
    private object UserRepoLoader : Function<String, Observable<String>?> {
        /**
         * The bind response s is ignored; its arrival only triggers the fetch.
         */
        override fun apply(s: String): Observable<String>? {
            return userRepo.fetchUserInfo()
        }

    }

    /**
     * 保存登录信息
     */
    private object LoginResultSaver : Function<String, Unit> {

        /**
         * Returns Unit, so ResultUnwrapper downstream gets no login data and depends on what this
         * step saved.
         */
        override fun apply(loginResult: String) {
            setLoginType(1)
            userDB.saveLoginResult(loginResult)
        }
    }

    /**
     * 登录信息保存后拉取用户信息
     */
    object ResultUnwrapper : Function<Unit, Observable<String>?> {

        override fun apply(unit: Unit): Observable<String>? {
            return userRepo.fetchUserInfo()
        }

    }

    /**
     * userRepo 的懒加载初始化
     */
    object UserRepoFactory : () -> IGCUserRepo {

        /**
         * Because the object implements the function type, it can be passed directly to lazy as
         * the initializer.
         */
        override fun invoke(): IGCUserRepo = createUserRepo()

        /**
         * 创建用户仓库
         */
        fun createUserRepo(
        ): IGCUserRepo {
            return IGCUserRepo()
        }
    }

}
