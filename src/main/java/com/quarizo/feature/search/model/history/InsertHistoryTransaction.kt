/*
 * Holds one search string and, only when Realm runs the transaction, inserts it as a new
 * SearchHistoryEntity.
 */
package com.quarizo.feature.search.model.history

import com.quarizo.core.models.SearchHistoryEntity
import io.realm.Realm

/**
 * Transaction lambda 创建的类，需要传入history参数；
 */
class InsertHistoryTransaction(private val history: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insert(SearchHistoryEntity(history))
    }


}
