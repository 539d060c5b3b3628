/*
 * Gson-mapped group of course entries stored under an index, with the entries held in nodes.
 */
package com.quarizo.bizwidget.chineseclass

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.ArrayList

@Keep
class ChineseClassCourseSelectListBean {
    @SerializedName("index")
    var index: Int = 0

    @SerializedName("nodes")
    var nodes: ArrayList<ChineseClassCourseSelectBean> = arrayListOf()
        set(value) {
            // A patch registered in changeQuickRedirect can take over this setter; when it reports
            // isSupported the new list is not stored.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 180, arrayOf(ArrayList::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
