/*
 * Wraps Realm access so that each call opens the default Realm, runs the caller's code against it
 * and closes it in a finally block. Reads go through queryObject or queryList, which log any
 * exception and turn it into a null result. Writes go through executeTransaction. The remaining
 * functions only forward to these three. getRealm is the one case that hands out an open instance.
 */
package com.quarizo.libbase.utils.realmmanagers

import com.quarizo.libbase.extension.ThrowableLogger
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

class RealmQueries {
    companion object {
        /**
         * Unlike the other helpers, this does not close the instance, so the caller owns it and
         * must close it.
         */
        fun getRealm(): Realm {
            return Realm.getDefaultInstance()
        }

        fun executeTransaction(transaction: Realm.Transaction) {
            val realm = Realm.getDefaultInstance()
            // The realm is closed after the transaction (also when it throws), so managed objects
            // from inside it cannot be used afterwards.
            try {
                realm.a(transaction)
            } finally {
                realm.close()
            }
        }

        fun <E> queryObject(query: (realm: Realm) -> E?): E? where E : RealmModel {
            val realm = Realm.getDefaultInstance()
            try {
                // The query lambda runs twice, once for this null check and again below, so any
                // side effect or cost it has happens twice.
                if (query.invoke(realm) == null) {
                    return null
                }
                return realm.b(query.invoke(realm))
            } catch (exception: Exception) {
                // A failure and an empty result both come back as null, so callers cannot tell
                // them apart.
                ThrowableLogger.log(exception)
                return null
            } finally {
                // This runs after the return value is computed, so the value is produced while the
                // Realm is still open.
                realm.close()
            }
        }

        fun <T> queryList(query: (realm: Realm) -> RealmResults<T>?): List<T>? where T : RealmModel {
            val realm = Realm.getDefaultInstance()
            try {
                if (query.invoke(realm) == null) {
                    return null
                }
                // copyFromRealm returns unmanaged copies, which stay usable after the close below;
                // an empty RealmResults gives an empty list, not null.
                return realm.copyFromRealm(query.invoke(realm))
            } catch (exception: Exception) {
                ThrowableLogger.log(exception)
                return null
            } finally {
                realm.close()
            }
        }

        /**
         * Callers name the same work under other names: query/queryFirst/run return one detached
         * object like queryObject, query (with a results query)/queryAll a detached list like
         * queryList, and execute/updateRealmObj run a transaction like executeTransaction.
         */
        fun <E> query(query: (realm: Realm) -> E?): E? where E : RealmModel {
            return queryObject(query)
        }

        /**
         * Without this, both query overloads would erase to the same JVM signature; Java callers
         * see this one as queryResults.
         */
        @JvmName("queryResults")
        fun <T> query(query: (realm: Realm) -> RealmResults<T>?): List<T>? where T : RealmModel {
            return queryList(query)
        }

        fun <E> queryFirst(query: (realm: Realm) -> E?): E? where E : RealmModel {
            return queryObject(query)
        }

        fun <E> run(query: (realm: Realm) -> E?): E? where E : RealmModel {
            return queryObject(query)
        }

        fun <T> queryAll(query: (realm: Realm) -> RealmResults<T>?): List<T>? where T : RealmModel {
            return queryList(query)
        }

        fun execute(transaction: Realm.Transaction) {
            executeTransaction(transaction)
        }

        fun updateRealmObj(transaction: Realm.Transaction) {
            executeTransaction(transaction)
        }
    }
}
