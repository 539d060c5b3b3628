/*
 * Realm function that queries DownloadReposeModel with both "userId" and "audioId" set to the
 * constructor values and returns a nullable record.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.realm.Realm

class UserAudioQuery(private val userId: String, private val audioId: String) : Function1<Realm, DownloadReposeModel?> {
    override fun invoke(t: Realm): DownloadReposeModel? {
        return t.b(DownloadReposeModel::class.java).a("userId", userId).a("audioId", audioId).b()
    }
}
