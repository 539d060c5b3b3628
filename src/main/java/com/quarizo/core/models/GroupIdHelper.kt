/*
 * Packs a plan id and a book id into one group id joined by "###", and reads either part back.
 * Each method returns the patch proxy's result instead of running its body when the proxy reports
 * the call as supported.
 */
package com.quarizo.core.models

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GroupIdHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun joinIds(planId: String, bookId: String): String {
        val result = PatchProxy.proxy(arrayOf(planId, bookId), this, changeQuickRedirect, false, 3320, arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // For example, "p1" and "b2" give "p1###b2", which the two split methods turn back into
        // "p1" and "b2".
        return "$planId###$bookId"
    }

    fun splitFirstId(groupId: String): String {
        val result = PatchProxy.proxy(arrayOf(groupId), this, changeQuickRedirect, false, 3321, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        try {
            if (groupId.contains("###")) {
                return groupId.split("###")[0]
            }
        } catch (ex: Exception) {
            //nothing
        }
        // A group id without the marker is returned whole by both split methods.
        return groupId
    }

    fun splitSecondId(groupId: String): String {
        val result = PatchProxy.proxy(arrayOf(groupId), this, changeQuickRedirect, false, 3322, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        try {
            if (groupId.contains("###")) {
                // Takes only the part after the first marker: "a###b###c" gives "b", and "a###"
                // gives an empty string.
                return groupId.split("###")[1]
            }
        } catch (ex: Exception) {
            //nothing
        }
        return groupId
    }
}
