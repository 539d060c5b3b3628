/*
 * loadData takes the signed-in user's configuration, fetching the user info first when the grade
 * options are missing. fill turns it into an AgeAndGradeBean and a cached grade list.
 * getGradePosition reads that cached list, so it only gives a real position after fill has run;
 * before that it answers 0. submitRegister posts the chosen sex and grade with the current
 * nickname, then refreshes the user and opens the main page. openAgreement looks up the protocol
 * URL on its own. All requests go through addDisposable and are cancelled by release.
 */
package com.quarizo.comppassport.ui.guide

import android.content.Intent
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.guide.bean.AgeAndGradeBean
import com.quarizo.comppassport.ui.guide.bean.RegisterConfigBean
import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.IGCUserConfigItem
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Logic of the register guide: the grade choices come from the user's profile options (the
 * user info carries them with the current grade as the default), the choice is saved to the
 * profile, and then the main page opens.
 */
class GuidePresenter(host: RegisterGuideActivity) : BaseActivityPresenter<RegisterGuideActivity>(host) {

    /**
     * Saves the profile fields the guide collects.
     */
    interface GuideInfoService {
        /**
         * Form-encoded POST: the three parameters become form fields. Retrofit leaves a null
         * nickName out of the body.
         */
        @FormUrlEncoded
        @POST("app-api-user-server/oath/user/info.json")
        fun updateUserInfo(@Field("nickName") nickName: String?,
                           @Field("sex") sex: String,
                           @Field("grade") grade: String): Flowable<Response<ApiResponse<Any>>>
    }

    /**
     * Both services are built on first use with the base URL from ApiConfig.
     */
    private val infoService by lazy { ServiceFactory.create(GuideInfoService::class.java, ApiConfig.BASE_URL) }

    private val passportService by lazy { ServiceFactory.create(DdPassportService::class.java, ApiConfig.BASE_URL) }

    private var source: String? = null

    /**
     * Grade options from the last fill, in wheel order, so an index here is also a wheel row.
     */
    private val gradeConfig = mutableListOf<RegisterConfigBean>()

    fun handleIntent(intent: Intent?) {
        source = intent?.getStringExtra("params_source")
    }

    /**
     * Fills the grade wheel from the signed-in user's options; when they are not known yet the
     * user info is fetched first.
     */
    fun loadData() {
        val user = UserManager.getCurrentUser()
        // isNullOrEmpty covers both a missing user and a user without grade options; either case
        // fetches the user info.
        if (user?.conf?.gradeConf.isNullOrEmpty()) {
            host.showLoading()
            addDisposable(UserManager.fetchUserInfo({ bean ->
                host.hideLoading()
                fill(bean)
            }, { message ->
                host.hideLoading()
                message?.let { host.showMessage(it) }
            }))
        } else {
            // The assertion holds because a null user makes gradeConf null and takes the branch
            // above.
            fill(user!!)
        }
    }

    private fun fill(user: IGCUserBean) {
        // Age and sex options and the three current values travel in the bean. Only the grades are
        // kept in the presenter.
        val bean = AgeAndGradeBean()
        bean.agesConf = user.conf?.agesConf.toConfig()
        bean.sexConf = user.conf?.sexConf.toConfig()
        bean.gradeConf = user.conf?.gradeConf.toConfig()
        bean.ageDefaultKey = user.age
        bean.sexDefaultKey = user.sex
        bean.gradeDefaultKey = user.grade
        // Cleared before refilling, so a second load does not append duplicates.
        gradeConfig.clear()
        gradeConfig.addAll(bean.gradeConf)
        // With no grade options, the wheel is not filled at all and the screen stays as it was.
        if (gradeConfig.isEmpty()) {
            return
        }
        // Labels and entries come from the same list, so wheel row i matches gradeConfig[i]. A
        // null value shows as an empty label.
        host.fillWheel(gradeConfig.map { it.value ?: "" }.toMutableList(), gradeConfig, bean)
    }

    /**
     * A missing list becomes a new empty mutable list, so the bean never holds null.
     */
    private fun List<IGCUserConfigItem>?.toConfig(): MutableList<RegisterConfigBean> =
            this?.map { RegisterConfigBean(it.key, it.value) }?.toMutableList() ?: mutableListOf()

    /**
     * Position of [key] among the grades; 0 (the first row) when it is not there.
     */
    fun getGradePosition(key: String?): Int {
        // Keys [g1, g2, g3] with key "g2" give 1. A null or unknown key gives -1 from
        // indexOfFirst, which becomes 0.
        val index = gradeConfig.indexOfFirst { it.key == key }
        return if (index < 0) 0 else index
    }

    /**
     * Saves sex and grade to the profile; on success the user info is refreshed and the guide
     * ends on the main page.
     */
    fun submitRegister(sex: String, grade: String) {
        host.showLoading()
        // The nickname is sent back unchanged, or null when no user is signed in.
        val nickName = UserManager.getCurrentUser()?.nickName
        addDisposable(NetRequestUtils.request(host, infoService.updateUserInfo(nickName, sex, grade), Consumer<Any> {
            host.hideLoading()
            // The refresh runs with no callbacks and is not awaited, so the main page opens at
            // once.
            addDisposable(UserManager.fetchUserInfo(null, null))
            host.openMain()
        }, ErrorConsumer(host, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                super.onCommonError(message)
                host.hideLoading()
                host.showMessage(message)
            }
        })))
    }

    /**
     * Opens the register protocol page (the "registerurl" entry of the protocol list).
     */
    fun openAgreement() {
        // If no entry is named registerurl or its url is null, nothing opens and no message is
        // shown.
        addDisposable(NetRequestUtils.request(host, passportService.helpProtocol(), Consumer { help ->
            help.protocol?.firstOrNull { it.param == "registerurl" }?.url?.let {
                RouterHelper.openUrl(host, it)
            }
        }, ErrorConsumer(host, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                super.onCommonError(message)
                host.showMessage(message)
            }
        })))
    }

    fun release() {
        onDestroy()
    }
}
