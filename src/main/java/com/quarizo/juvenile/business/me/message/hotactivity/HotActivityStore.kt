/*
 * Loads and stores HotActivityDBBean records through Realm. getHotActivities hands the
 * HotActivityQuery function object to RealmQueries.query. saveHotActivities wraps a non-null list
 * in a SaveTransaction, which RealmQueries.executeTransaction then runs. Every method first calls
 * PatchProxy.proxy with its arguments and returns that result instead when isSupported is set. The
 * store, the query object and the transaction class each keep their own changeQuickRedirect field.
 */
package com.quarizo.juvenile.business.me.message.hotactivity

import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * Reads and saves hot activity records in the local Realm database.
 */
class HotActivityStore {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    fun getHotActivities(): List<HotActivityDBBean>? {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7562, arrayOfNulls<Class<*>>(0),
                List::class.java)
        return if (patch.isSupported) patch.result as List<HotActivityDBBean> else {
            RealmQueries.query(HotActivityQuery)
        }
    }

    /**
     * It implements the function type from Realm to RealmResults so that it can be passed to
     * RealmQueries.query as the query to run.
     */
    object HotActivityQuery : (Realm) -> RealmResults<HotActivityDBBean> {

        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun invoke(realm: Realm): RealmResults<HotActivityDBBean> {
            val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(realm), this, changeQuickRedirect, false, 7565, arrayOf<Class<*>>(Realm::class.java),
                    RealmResults::class.java)
            return if (patch.isSupported) patch.result as RealmResults<HotActivityDBBean> else {
                queryHotActivities(realm)
            }
        }

        // newest first
        private fun queryHotActivities(realm: Realm): RealmResults<HotActivityDBBean> {
            // No condition is added to where, so the query covers every HotActivityDBBean. The
            // chained a calls receive the "time" field and Sort.DESCENDING.
            return realm.where(HotActivityDBBean::class.java).a("time", Sort.DESCENDING).a()
        }
    }

    fun saveHotActivities(list: List<HotActivityDBBean>?) {

        if (com.meituan.robust.PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 7563, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null list returns without opening a transaction, but an empty list still runs one.
        list?.let {
            RealmQueries.executeTransaction(SaveTransaction(list))
        }
    }

    class SaveTransaction(private val list: List<HotActivityDBBean>) : Realm.Transaction {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        override fun execute(realm: Realm) {
            if (com.meituan.robust.PatchProxy.proxy(arrayOf(realm), this, changeQuickRedirect, false, 7564, arrayOf<Class<*>>(Realm::class.java), Void.TYPE).isSupported) {
                return
            }

            // Passes the whole held list to realm.a in one call inside the transaction's realm.
            realm.a(list)
        }
    }

}
