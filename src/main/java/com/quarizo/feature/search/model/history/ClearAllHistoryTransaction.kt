/*
 * Deletes every SearchHistoryEntity row, so it has to run inside a Realm write transaction such as
 * RealmQueries.executeTransaction.
 */
package com.quarizo.feature.search.model.history

import com.quarizo.core.models.SearchHistoryEntity
import io.realm.Realm

/**
 * 清除全部查询历史的Transaction lambda
 */
object ClearAllHistoryTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(SearchHistoryEntity::class.java).findAll().deleteAllFromRealm()
    }
}
