/*
 * Realm function that builds a DownloadReposeModel query with the "albumId" field set to the
 * constructor value and returns a nullable record.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.realm.Realm

class AlbumIdQuery(private val albumId: String) : Function1<Realm, DownloadReposeModel?> {
        override fun invoke(t: Realm): DownloadReposeModel? {
            return t.b(DownloadReposeModel::class.java).a("albumId", albumId).b()
        }
    }
