package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.me.account.bean.AccountBalanceBean
import com.quarizo.juvenile.business.me.mine.bean.UserStudyInfoBean
import com.quarizo.juvenile.business.profile.model.bean.CoinMallBean
import com.quarizo.juvenile.business.profile.model.bean.NewCommentStateBean
import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean
import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.juvenile.business.profile.model.services.ProfileService
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean

/**
 * @description 数据中心
 */
class ProfileRepository : LiveDataBaseRepository() {

    /**
     * Created on first use, so no service is built until a load method runs; the provider calls
     * back into this repository's createService.
     */
    private val serviceLazy: Lazy<ProfileService> = lazy { ProfileServiceProvider(this)() }
    private val ddServiceLazy: Lazy<DDService> = lazy { DDServiceProvider(this)() }
    private val service: ProfileService
        get() = serviceLazy.value
    private val ddService: DDService
        get() = ddServiceLazy.value

    fun loadUser(callback: LoadDataCallback<IGCUserBean>) {
        val disposable =
            UserManager.fetchUserInfo(UserInfoSuccessCallback(callback),
                UserInfoFailureCallback(callback))
        // fetchUserInfo may return null, in which case nothing is registered for disposal.
        disposable?.let { addDispose(it) }
    }

    fun loadStudyInfo(callback: LoadDataCallback<UserStudyInfoBean>) {
        // Each subscription goes to addDispose so the base repository holds it; results reach the
        // caller only through the consumer and error handler passed here.
        val disposable = unwrapDataChecked(service.getStudyInfo())
            .subscribe(StudyInfoConsumer(callback),
                UserInfoErrorCallback(callback))
        addDispose(disposable)
    }

    fun loadReplayStatus(callback: LoadDataCallback<NewCommentStateBean>) {
        val disposable = unwrapDataChecked(service.getReplayStatus())
            .subscribe(ReplayStatusConsumer(callback),
                StudyInfoErrorCallback(callback))
        addDispose(disposable)
    }

    fun loadRecommendActivity(callback: LoadDataCallback<RecommendActBean>) {
        val disposable = unwrapDataChecked(service.getRecommendActivity())
            .subscribe(RecommendActConsumer(callback),
                RecommendActErrorHandler(callback))
        addDispose(disposable)
    }

    fun loadAccountBalance(callback: LoadDataCallback<AccountBalanceBean>) {
        // Uses ddService rather than service; both are created from the same base URL.
        val disposable = unwrapDataChecked(ddService.accountBalance())
            .subscribe(AccountBalanceConsumer(callback),
                AccountBalanceErrorHandler(callback))
        addDispose(disposable)
    }

    fun loadPromotionInfo(callback: LoadDataCallback<SwitchBean>) {
        val disposable = unwrapDataChecked(service.getPromotionInfo())
            .subscribe(PromotionConsumer(callback),
                PromotionErrorHandler(callback))
        addDispose(disposable)
    }

    /**
     * The customer-service consumer reports success only when the switch is on, unlike
     * loadPromotionInfo.
     */
    fun loadCustomerServiceInfo(callback: LoadDataCallback<SwitchBean>) {
        val disposable = unwrapDataChecked(service.getCustomerServiceInfo())
            .subscribe(CustomerServiceConsumer(callback),
                CustomerServiceErrorHandler(callback))
        addDispose(disposable)
    }

    fun loadFavoriteNum(callback: LoadDataCallback<Int>) {
        val disposable = unwrapDataChecked(service.getFavoriteNum())
            .subscribe(FavoriteNumConsumer(callback),
                FavoriteNumErrorHandler(callback))
        addDispose(disposable)
    }

    fun loadCoinMallUrl(callback: LoadDataCallback<CoinMallBean>) {
        val disposable = unwrapDataChecked(service.getCoinMallUrl())
            .subscribe(CoinMallConsumer(callback),
                CoinMallErrorHandler(callback))
        addDispose(disposable)
    }
}
