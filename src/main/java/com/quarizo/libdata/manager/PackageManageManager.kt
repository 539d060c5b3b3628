/*
 * Saves a set of package-name strings under one key in a private preferences file, accepting
 * either a set or a list. The list entry point converts to a set and hands it to the set writer,
 * which defers to PatchProxy first.
 */
package com.quarizo.libdata.manager

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PackageManageManager(context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val preferences = context.getSharedPreferences("dd_sp_package_manage_set", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    private val keyPackageManageSet = "KEY_PACKAGE_MANAGE_SET"

    fun setPackageManageSet(pmSet: Set<String>) {
        if (PatchProxy.proxy(arrayOf(pmSet), this, changeQuickRedirect, false, 12074, arrayOf<Class<*>>(MutableSet::class.java), Void.TYPE).isSupported) return
        // The platform asks that a set passed to putStringSet not be modified afterwards, so pmSet
        // should not be changed by the caller later.
        editor.putStringSet(keyPackageManageSet, pmSet)
        editor.apply()
    }

    /** Stores the package names the config sends as a list. */
    fun setPackageManager(packages: List<String>) {
        // toSet drops duplicates, so [a, a, b] is stored as {a, b}.
        setPackageManageSet(packages.toSet())
    }
}
