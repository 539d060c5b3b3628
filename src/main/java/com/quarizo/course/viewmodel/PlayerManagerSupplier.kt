/*
 * Zero-argument supplier that yields the app's PlayerManager, so callers can defer the lookup
 * until they invoke it; a patch proxy may supply the instance instead.
 */
package com.quarizo.course.viewmodel

import com.quarizo.libbase.playengine.PlayerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

/**
 * Singleton supplier of the audio player manager, so callers obtain it lazily.
 */
object PlayerManagerSupplier : Lambda<PlayerManager>(0), Function0<PlayerManager> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override operator fun invoke(): PlayerManager {
        // The expected return class is PlayerManager, so a supported result is cast to it
        // directly.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3575, arrayOf<Class<*>>(), PlayerManager::class.java)
        // A patched result replaces the shared instance; otherwise the global singleton is
        // returned.
        return if (result.isSupported) {
            result.result as PlayerManager
        } else {
            PlayerManager.getInstance()
        }
    }
}
