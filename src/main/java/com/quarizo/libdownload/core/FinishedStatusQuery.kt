/*
 * Realm function with no userId condition: it queries DownloadReposeModel with "status" set to 100
 * and returns a nullable record.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.realm.Realm

object FinishedStatusQuery : Function1<Realm, DownloadReposeModel?> {
        override fun invoke(t: Realm): DownloadReposeModel? {
            return t.b(DownloadReposeModel::class.java).a("status", 100).b()
        }
    }
