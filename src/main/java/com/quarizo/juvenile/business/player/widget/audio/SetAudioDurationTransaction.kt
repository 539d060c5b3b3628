/*
 * A Realm transaction that writes a duration onto the stored AudioEntity whose strAudioId matches
 * that of the entity it was given. Realm calls execute inside the write transaction.
 */
package com.quarizo.juvenile.business.player.widget.audio

import com.quarizo.core.models.AudioEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.realm.Realm

class SetAudioDurationTransaction(
    private val duration: Int,
    private val audio: AudioEntity
) : Realm.Transaction {

    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun execute(realm: Realm) {
        if (PatchProxy.proxy(arrayOf<Any>(realm), this, patchRedirect, false, 8252, arrayOf<Class<*>>(Realm::class.java), Void.TYPE).isSupported) {
            return
        }
        // The stored entity is looked up by the given entity's strAudioId rather than written to
        // directly. A null result skips the write.
        val audioEntity =
            realm.b(AudioEntity::class.java).a("strAudioId", audio.strAudioId).b() as AudioEntity?
        audioEntity?.audioDuration = duration
    }
}
