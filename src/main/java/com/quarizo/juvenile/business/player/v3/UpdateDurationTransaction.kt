/*
 * A Realm write transaction that finds the first AudioEntity whose strAudioId matches the given
 * audio and stores the new duration on it. Realm persists the change on commit.
 */
package com.quarizo.juvenile.business.player.v3

import com.quarizo.core.models.AudioEntity

import io.realm.Realm

/**
 * 更新音频长度
 */
internal class UpdateDurationTransaction(private val duration: Int,
                                         private val audio: AudioEntity) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val result = realm.where(AudioEntity::class.java)
            .equalTo("strAudioId", audio.strAudioId)
            .findFirst()
        // When no row matches, nothing is written.
        result?.run {
            result.audioDuration = duration
        }
    }
}
