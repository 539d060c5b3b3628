/*
 * Wraps search history storage: writes run as Realm transactions through
 * RealmQueries.executeTransaction, and reads go through RealmQueries.query with
 * HistoryQueryFunction before being turned into plain strings.
 */
package com.quarizo.feature.search.model.history

import com.quarizo.core.models.SearchHistoryEntity
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import io.realm.Realm
import java.util.Collections

/**
 * search history DAO，提供增删查操作
 */
class SearchHistoryDao {

    /**
     * 删除某一个历史记录
     */
    fun deleteHistory(entity: SearchHistoryEntity) {
        RealmQueries.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                // Matches by history text, so only the first matching row is deleted, and nothing
                // happens when no row matches.
                realm.findHistory(entity.history)?.deleteFromRealm()
            }
        })
    }

    /**
     * 删除全部历史记录
     */
    fun clearHistory() {
        RealmQueries.executeTransaction(ClearAllHistoryTransaction)
    }

    /**
     * 查询全部历史记录
     */
    fun getHistories(): List<String> {
        // Mapping copies the strings out in newest-first order, so callers never hold
        // RealmResults; a null result becomes an empty list.
        val realmResults =
            RealmQueries.query<SearchHistoryEntity>(HistoryQueryFunction)?.map { it.history }
        return realmResults ?: Collections.emptyList()
    }

    /**
     * 根据history查询对应的历史记录realm
     */
    fun Realm.findHistory(history: String): SearchHistoryEntity? {
        // As a Realm extension it is callable only with a Realm receiver, such as the one inside a
        // transaction.
        return where(SearchHistoryEntity::class.java)
            .equalTo("history", history)
            .findFirst()
    }

    /**
     * 保存某一个历史记录
     */
    fun saveHistory(history: String?) {
        // A null input is dropped without opening a transaction.
        if (history != null) {
            RealmQueries.executeTransaction(InsertHistoryTransaction(history))
        }
    }
}
