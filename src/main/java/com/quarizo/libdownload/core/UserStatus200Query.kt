/*
 * Builds the same userId-scoped query as UserFinishedQuery, except that the "status" value is 200,
 * and returns a nullable DownloadReposeModel.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.realm.Realm

class UserStatus200Query(private val userId: String) : Function1<Realm, DownloadReposeModel?> {
        override fun invoke(t: Realm): DownloadReposeModel? {
            return t.b(DownloadReposeModel::class.java).a("userId", userId)
                    .a("status", 200)
                    .b()
        }
    }
