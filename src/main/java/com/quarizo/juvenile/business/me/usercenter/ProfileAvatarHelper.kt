package com.quarizo.juvenile.business.me.usercenter

import android.app.Activity
import android.content.Intent
import com.quarizo.juvenile.business.me.account.bean.AccountBalanceBean
import com.quarizo.juvenile.business.profile.model.services.ProfileService
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Does the work of the user center page ([ProfileActivity]): loads the balance, the study
 * figures, the points and the new-comment mark of the logged-in user and hands them to the page,
 * and opens the two entries of the page. Requests still running when the page goes away are
 * dropped by [release].
 */
class ProfileAvatarHelper(private val activity: ProfileActivity) {

    /**
     * clear() (not dispose()) in release() leaves the container usable. A later load still runs if
     * the helper is used again.
     */
    private val disposables = CompositeDisposable()

    private val ddService: DDService by lazy {
        ServiceFactory.createService(DDService::class.java, ApiConfig.BASE_URL)
    }

    private val profileService: ProfileService by lazy {
        ServiceFactory.createService(ProfileService::class.java, ApiConfig.BASE_URL)
    }

    /**
     * Balance of the account in yuan; a failed request shows "0.00" rather than a stale value.
     */
    fun loadAccountInfo() {
        // A null balance in a successful answer also shows "0.00".
        disposables.add(NetRequestUtils.request(activity, ddService.accountBalance(),
            Consumer<AccountBalanceBean> { bean -> activity.showBalance(bean.accountBalance ?: "0.00") },
            ErrorConsumer(activity, object : CommonErrorListener() {
                override fun onCommonError(message: String) {
                    // A failure shows "0.00" rather than the balance of an earlier load.
                    activity.showBalance("0.00")
                }
            })))
    }

    /**
     * Study days, studied items and today's minutes; the points; whether a new reply or like
     * waits in the comment list. A failed part leaves its fields as they are.
     */
    fun loadUserData() {
        // Null figures show as 0. The empty error handler leaves the shown figures as they were.
        disposables.add(profileService.getStudyInfo().unwrapDataChecked()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                activity.showStudyInfo(info.days ?: 0, info.records ?: 0, info.todayLearningTime ?: 0)
            }, { }))
        disposables.add(profileService.getReplayStatus().unwrapDataChecked()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state -> activity.hasNewComment(state.haveRedCircle == 1) }, { }))
        // fetchUserInfo can answer null, and then there is nothing to dispose. A null point amount
        // shows "0".
        UserManager.fetchUserInfo({ user ->
            activity.setUserIntegrate(user.integralAmount ?: "0")
        }, null)?.let { disposables.add(it) }
    }

    /** The login-only entry: the user's favourites. */
    fun handleEntryClick() {
        // The route opens whether or not the user is logged in; the page decides when to offer the
        // entry.
        RouterHelper.openRoute(activity, "juvenile.dedao.app", "/go/myfavorites")
    }

    /** The entry shown to everyone: recommend the app to a friend. */
    fun handleRepeatEntryClick() {
        RouterHelper.openRoute(activity, "juvenile.dedao.app", "/share/app")
    }

    /**
     * A page opened from here that changed the user (profile edit, recharge) answers RESULT_OK:
     * the avatar and the figures are read again.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode is not checked, so any page answering RESULT_OK triggers a reload, but only
        // for a phone login.
        if (resultCode == Activity.RESULT_OK && UserManager.isPhoneLogin()) {
            activity.updateAvatar()
            loadAccountInfo()
            loadUserData()
        }
    }

    fun release() {
        // Requests still running are disposed, so no answer reaches a page that is gone.
        disposables.clear()
    }
}
