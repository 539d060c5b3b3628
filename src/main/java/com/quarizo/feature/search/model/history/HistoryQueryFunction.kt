/*
 * Reads all search history rows newest first by sorting on the timeStamp field, whose name must
 * match the entity field or Realm throws; the results stay tied to the passed Realm.
 */
package com.quarizo.feature.search.model.history

import com.quarizo.core.models.SearchHistoryEntity
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * 查询全部历史记录的function lambda
 */
object HistoryQueryFunction : (Realm) -> RealmResults<SearchHistoryEntity> {
    override fun invoke(realm: Realm): RealmResults<SearchHistoryEntity> {
        return queryHistories(realm)
    }

    fun queryHistories(realm: Realm): RealmResults<SearchHistoryEntity> {
        return realm.where(SearchHistoryEntity::class.java)
            .sort("timeStamp", Sort.DESCENDING)
            .findAll()
    }
}
