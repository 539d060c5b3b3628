/*
 * Works like FinishedStatusQuery but adds a "userId" condition, so the query is limited to one
 * user and the status value 100.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.realm.Realm

class UserFinishedQuery(private val userId: String) : Function1<Realm, DownloadReposeModel?> {
        override fun invoke(t: Realm): DownloadReposeModel? {
            return t.b(DownloadReposeModel::class.java).a("userId", userId)
                    .a("status", 100)
                    .b()
        }
    }
