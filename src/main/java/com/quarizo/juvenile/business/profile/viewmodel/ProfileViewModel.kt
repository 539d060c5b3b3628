/*
 * Thin view model that forwards each profile-screen data request to a ProfileRepository loader,
 * passing it a callback built by postCallBack from the caller's key. Every public method has the
 * same shape. First it asks Robust's PatchProxy whether an installed patch handles the call and
 * returns early if so. Otherwise it makes exactly one repository call. mRepository is nullable, so
 * while it is null every request is dropped and no callback is created or invoked.
 */
package com.quarizo.juvenile.business.profile.viewmodel

import com.quarizo.juvenile.business.profile.model.ProfileRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProfileViewModel : LiveDataBaseViewModel<ProfileRepository>() {

    /**
     * Robust hook for this class; while it stays null, each PatchProxy check reports unsupported
     * and the original method body runs.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getUserInfo(key: String) {
        // Arguments are the call's parameters, the receiver, the hook, false for an instance
        // method, a number distinct for each method here, the parameter types and the Void return
        // type; isSupported true means a patch already ran instead.
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8537,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // The argument of a safe call is evaluated only when the receiver is non-null, so a null
        // mRepository builds no callback at all.
        mRepository?.loadUser(postCallBack(key))
    }

    fun getStudyInfo(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8538,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        mRepository?.loadStudyInfo(postCallBack(key))
    }


    fun getReplayStatus(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8539,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // Same key-to-callback pattern as the other getters; only the repository loader differs.
        mRepository?.loadReplayStatus(postCallBack(key))
    }


    /**
     * 获取邀请好友信息
     */
    fun getInviteFriendInfo(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8540,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // Invite-friend info is loaded through the recommended-activity loader, not a dedicated
        // one.
        mRepository?.loadRecommendActivity(postCallBack(key))
    }

    /**
     * 我的余额信息
     */
    fun getBalanceInfo(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8541,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        mRepository?.loadAccountBalance(postCallBack(key))
    }


    fun getPromotionInfo(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8542,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        mRepository?.loadPromotionInfo(postCallBack(key))
    }

    fun getCustomerServiceInfo(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8543,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        mRepository?.loadCustomerServiceInfo(postCallBack(key))
    }

    fun getFavoriteNum(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8544,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        mRepository?.loadFavoriteNum(postCallBack(key))
    }

    fun getCoinMallUrl(key: String) {
        if (PatchProxy.proxy(
                        arrayOf(key),
                        this,
                        changeQuickRedirect,
                        false,
                        8545,
                        arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        mRepository?.loadCoinMallUrl(postCallBack(key))
    }
}
