/*
 * Loads each item of profile data with its own method, and each method reports through a
 * LoadDataCallback. Most methods call an endpoint on a lazily built ProfileService, or on
 * DDService for the balance, and apply unwrapDataChecked. Each then subscribes a success consumer
 * and an error handler that both wrap the same callback, so the result arrives as onDataSuccess or
 * onDataNotAvailable on that callback. loadUser goes through UserManager instead. Every
 * subscription is handed to addDispose so the repository can release it.
 */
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
     * Both clients are built on first use rather than during construction, so each provider
     * receives a fully constructed repository. Kotlin's default lazy also builds each client only
     * once, even when it is first touched from two threads.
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
        // fetchUserInfo may return null, and in that case nothing is registered for disposal.
        disposable?.let { it.addDispose() }
    }

    fun loadStudyInfo(callback: LoadDataCallback<UserStudyInfoBean>) {
        // Each call starts a new request and registers one more subscription, so calling a load
        // method twice subscribes twice.
        val disposable = service.getStudyInfo().unwrapDataChecked()
            .subscribe(StudyInfoConsumer<UserStudyInfoBean>(callback),
                UserInfoErrorCallback(callback))
        disposable.addDispose()
    }

    fun loadReplayStatus(callback: LoadDataCallback<NewCommentStateBean>) {
        val disposable = service.getReplayStatus().unwrapDataChecked()
            .subscribe(ReplayStatusConsumer(callback),
                StudyInfoErrorCallback(callback))
        disposable.addDispose()
    }

    fun loadRecommendActivity(callback: LoadDataCallback<RecommendActBean>) {
        val disposable = service.getRecommendActivity().unwrapDataChecked()
            .subscribe(RecommendActConsumer(callback),
                RecommendActErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadAccountBalance(callback: LoadDataCallback<AccountBalanceBean>) {
        // This is the only method that uses ddService; every other request goes through service.
        val disposable = ddService.accountBalance().unwrapDataChecked()
            .subscribe(AccountBalanceConsumer(callback),
                AccountBalanceErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadPromotionInfo(callback: LoadDataCallback<SwitchBean>) {
        val disposable = service.getPromotionInfo().unwrapDataChecked()
            .subscribe(PromotionConsumer(callback),
                PromotionErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadCustomerServiceInfo(callback: LoadDataCallback<SwitchBean>) {
        // Through CustomerServiceConsumer, a switch status other than 1 produces no success call.
        val disposable = service.getCustomerServiceInfo().unwrapDataChecked()
            .subscribe(CustomerServiceConsumer(callback),
                CustomerServiceErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadFavoriteNum(callback: LoadDataCallback<Int>) {
        val disposable = service.getFavoriteNum().unwrapDataChecked()
            .subscribe(FavoriteNumConsumer(callback),
                FavoriteNumErrorHandler(callback))
        disposable.addDispose()
    }

    fun loadCoinMallUrl(callback: LoadDataCallback<CoinMallBean>) {
        val disposable = service.getCoinMallUrl().unwrapDataChecked()
            .subscribe(CoinMallConsumer(callback),
                CoinMallErrorHandler(callback))
        disposable.addDispose()
    }
}
