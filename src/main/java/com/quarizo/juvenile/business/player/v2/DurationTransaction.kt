/*
 * Realm transaction that, when executed, writes the given duration into the audio entity's
 * audioDuration field.
 */
package com.quarizo.juvenile.business.player.v2

import com.quarizo.core.models.AudioEntity
import io.realm.Realm

class DurationTransaction(private val entity: AudioEntity, private val duration: Int) :
    Realm.Transaction {

    override fun execute(realm: Realm) {
        entity.audioDuration = duration
    }

}
