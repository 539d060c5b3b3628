/*
 * Forwards list and progress requests to the repository and sends each result back through
 * postCallBack(key), so the observer registered under that key receives it. Pages start at 1:
 * refreshData reloads page 1 through getPurchaseData, while loadMore fetches later pages through a
 * separate repository call. The two getLearnProgress overloads differ only in whether a product
 * type is sent, which picks the ratio load or the plain progress load. When mRepository is null,
 * no method here reaches the repository.
 */
package com.quarizo.juvenile.business.me.purchased.viewmodel

import com.quarizo.juvenile.business.me.purchased.model.PurchasedModel
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PurchasedViewModel : LiveDataBaseViewModel<PurchasedModel>() {

    fun loadMore(key: String, pageIndex: Int) {
        // When a Robust patch provides this method, proxy reports isSupported and the patched code
        // has already run, so the body is skipped. The same guard opens every method in these
        // files.
        if (PatchProxy.proxy(arrayOf<Any>(key, Integer.valueOf(pageIndex)), this, changeQuickRedirect, false, 7836, arrayOf<Class<*>>(String::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        mRepository?.loadMore(pageIndex,postCallBack(key))
    }

    fun getPurchaseData(key: String, pageIndex: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(key, Integer.valueOf(pageIndex)), this, changeQuickRedirect, false, 7837, arrayOf<Class<*>>(String::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        mRepository?.loadMergedCourses(pageIndex, postCallBack(key))
    }

    /**
     * Unlike the other methods, this one posts nothing under a key. It passes the caller's own
     * mutable list to populateEmptyItems, so any change appears in that same list.
     */
    fun getEmptyData(items: MutableList<BaseItem>) {
        if (PatchProxy.proxy(arrayOf<Any>(items), this, changeQuickRedirect, false, 7838, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        mRepository?.populateEmptyItems(items)
    }

    fun refreshData(key: String) {
        if (PatchProxy.proxy(arrayOf<Any>(key), this, changeQuickRedirect, false, 7839, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A refresh is just the normal page load with the index fixed at the first page, not a
        // call to loadMore.
        getPurchaseData(key, 1)
    }

    fun getLearnProgress(productId: String, productType: Int, key: String) {
        if (PatchProxy.proxy(arrayOf<Any>(productId, Integer.valueOf(productType), key), this, changeQuickRedirect, false, 7840, arrayOf<Class<*>>(String::class.java, Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }

        mRepository?.loadLearnProgressRatio(productId, productType, postCallBack(key))
    }

    fun getLearnProgress(productId: String, key: String) {
        if (PatchProxy.proxy(arrayOf<Any>(productId, key), this, changeQuickRedirect, false, 7841, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        mRepository?.loadLearnProgress(productId, postCallBack(key))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
