/*
 * Remembers which live course, schedule and title were asked for, then asks the repository to load
 * that live course and posts the result through the callback bound to the caller's key. If
 * mRepository is null, the three fields are still set but nothing is loaded.
 */
package com.quarizo.juvenile.business.me.purchased.viewmodel

import com.quarizo.juvenile.business.me.purchased.model.PurchasedModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveEnterViewModel : LiveDataBaseViewModel<PurchasedModel>() {
    /**
     * Set only by verifyEnterLive. Reading any of these three before it has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseId: String
    lateinit var scheduleId: String
    lateinit var courseTitle: String
    fun verifyEnterLive(key: String, courseId: String, scheduleId: String, courseTitle: String) {
        if (PatchProxy.proxy(arrayOf<Any>(key, courseId, scheduleId, courseTitle), this, changeQuickRedirect, false, 7835, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.courseId = courseId
        this.scheduleId = scheduleId
        this.courseTitle = courseTitle
        mRepository?.loadLiveCourse(courseId, scheduleId, postCallBack(key))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
